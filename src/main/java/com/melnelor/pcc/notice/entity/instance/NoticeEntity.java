/*
 * Maps one row of the PCC_NOTICE table through JPA. A row holds a title, a binary content body, a
 * type name, the creating user's id and name, creation and publish timestamps, and two Boolean
 * flags. The mapping annotations sit on the getters, so the persistence provider reads and writes
 * state through these getter and setter pairs rather than the fields directly. The service layer
 * fills an instance through the Notice interface setters and passes it to the DAO to persist.
 */
package com.melnelor.pcc.notice.entity.instance;

import com.melnelor.bdf.base.data.DataBase;

import java.io.Serializable;
import java.sql.Blob;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.DiscriminatorColumn;
import javax.persistence.DiscriminatorType;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Rows persisted as this class carry the value base in the string discriminator column named
 * discriminator.
 */
@Entity
@DiscriminatorColumn(name = "discriminator", discriminatorType = DiscriminatorType.STRING)
@DiscriminatorValue("base")
@Table(name = "PCC_NOTICE")
@DataBase("instances") 
public class NoticeEntity implements Notice, Serializable  {

	private static final long serialVersionUID = 8574243283858043261L;
	private Integer id;
	private String title;
	/**
	 * The content is held as a JDBC Blob, so it has to be created through a Hibernate session; the
	 * service builds it from a string with the session's LobHelper.
	 */
	private Blob content;
	private String typeName;
	private Integer createUserId;
	private String createUserName;
	private Date createTime;
	private Date publishTime;
	/**
	 * Both flags use wrapper Booleans, so they stay null until a caller sets them.
	 */
	private Boolean highly;
	private Boolean top;

	/**
	 * With allocationSize 1, each insert takes exactly one value from the S_PCC_NOTICE sequence,
	 * starting at 1, rather than reserving a block of values ahead of use.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "generator")
	@SequenceGenerator(name = "generator", sequenceName = "S_PCC_NOTICE", initialValue = 1, allocationSize = 1)
	@Column(name = "ID", unique = true, nullable = false)
	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	@Override
	@Column(name = "TITLE", length = 200)
	public String getTitle() {
		return this.title;
	}

	@Override
	public void setTitle(String title){
		this.title = title;
	}

	@Override
	@Column(name = "CONTENT")
	public Blob getContent() {
		return this.content;
	}

	@Override
	public void setContent(Blob content){
		this.content = content;
	}

	@Override
	@Column(name = "TYPENAME", length = 200)
	public String getTypeName() {
		return this.typeName;
	}

	@Override
	public void setTypeName(String typeName){
		this.typeName = typeName;
	}

	@Override
	@Column(name = "CREATEUSERNAME", length = 200)
	public String getCreateUserName() {
		return this.createUserName;
	}

	@Override
	public void setCreateUserName(String createUserName){
		this.createUserName = createUserName;
	}

	@Override
	@Column(name = "CREATEUSERID")
	public Integer getCreateUserId() {
		return this.createUserId;
	}

	@Override
	public void setCreateUserId(Integer createUserId){
		this.createUserId = createUserId;
	}

	/**
	 * TIMESTAMP keeps both the date and the time of day, where DATE would keep only the day.
	 */
	@Override
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "CREATETIME", length = 7)
	public Date getCreateTime() {
		return this.createTime;
	}

	@Override
	public void setCreateTime(Date createTime){
		this.createTime = createTime;
	}

	@Override
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "PUBLISHTIME", length = 7)
	public Date getPublishTime() {
		return this.publishTime;
	}

	@Override
	public void setPublishTime(Date publishTime){
		this.publishTime = publishTime;
	}

	@Override
	@Column(name = "HIGHLY", precision = 1, scale = 0)
	public Boolean getHighly() {
		return this.highly;
	}

	@Override
	public void setHighly(Boolean highly){
		this.highly = highly;
	}

	@Override
	@Column(name = "TOP", precision = 1, scale = 0)
	public Boolean getTop() {
		return this.top;
	}

	@Override
	public void setTop(Boolean top){
		this.top = top;
	}

}
