// Stand-in for the platform's dynamic query service. It reads <query name="..."> from the XML file
// that the request names on the classpath, keeps each <if param="..."> part whose parameter is not
// null, and runs the SQL with the parameters as named parameters.
package com.melnelor.pcc.query.service;

import com.melnelor.pcc.query.vo.QueryParamDTO;
import com.melnelor.pcc.query.vo.QueryResultDTO;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;
import javax.xml.parsers.DocumentBuilderFactory;

import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

@Service
public class DynamicQueryService {
	@Resource
	private NamedParameterJdbcTemplate namedParameterJdbcTemplate;

	/** pageIndex counts from 1; without pageIndex or pageSize, every row is given. */
	public QueryResultDTO searchPageList(QueryParamDTO param) {
		Map<String, Object> params = new HashMap<String, Object>(param.getParams());
		String sql = buildSql(param, params);
		Long total = namedParameterJdbcTemplate.queryForObject("SELECT COUNT(*) FROM (" + sql + ") matched", params, Long.class);
		if (param.getPageIndex() != null && param.getPageSize() != null) {
			sql += " LIMIT :pageRowCount OFFSET :pageRowOffset";
			params.put("pageRowCount", param.getPageSize());
			params.put("pageRowOffset", (param.getPageIndex() - 1) * param.getPageSize());
		}
		return new QueryResultDTO(total, namedParameterJdbcTemplate.queryForList(sql, params));
	}

	private String buildSql(QueryParamDTO param, Map<String, Object> params) {
		String file = param.getConfigPath() + "/" + param.getConfigFile();
		try (InputStream in = new ClassPathResource(file).getInputStream()) {
			NodeList queries = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
					.getElementsByTagName("query");
			for (int i = 0; i < queries.getLength(); i++) {
				Element query = (Element) queries.item(i);
				if (query.getAttribute("name").equals(param.getConfigName())) {
					StringBuilder sql = new StringBuilder();
					NodeList parts = query.getChildNodes();
					for (int j = 0; j < parts.getLength(); j++) {
						Node part = parts.item(j);
						if (part instanceof Text || (part instanceof Element
								&& params.get(((Element) part).getAttribute("param")) != null)) {
							sql.append(part.getTextContent());
						}
					}
					return sql.toString();
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException("Cannot read " + file, e);
		}
		throw new IllegalArgumentException("No query " + param.getConfigName() + " in " + file);
	}
}
