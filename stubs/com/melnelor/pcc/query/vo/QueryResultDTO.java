// Stand-in for the platform's dynamic query result: the count of all matching rows and the rows of the page.
package com.melnelor.pcc.query.vo;

import java.util.List;
import java.util.Map;

public class QueryResultDTO {
	private final long total;
	private final List<Map<String, Object>> rows;

	public QueryResultDTO(long total, List<Map<String, Object>> rows) {
		this.total = total;
		this.rows = rows;
	}

	public long getTotal() {
		return total;
	}

	public List<Map<String, Object>> getRows() {
		return rows;
	}
}
