/*
 * Maps one row of PCC_NOTICEREADUSER that records how many times a given user has read a given
 * notice, identified by the user id and notice id columns. The service looks a row up by both ids,
 * then either raises its count or creates it with a count of one. Ids come from the
 * S_PCC_NOTICEREADUSER sequence, one value per insert.
 */
package com.melnelor.pcc.notice.entity.instance;

import com.melnelor.bdf.base.data.DataBase;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.DiscriminatorColumn;
import javax.persistence.DiscriminatorType;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Index;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

/**
 * The indexes on FK_USER_ID and FK_NOTICE_ID serve the lookup by user id and notice id that runs
 * each time a read is recorded.
 */
@Entity
@DiscriminatorColumn(name = "discriminator", discriminatorType = DiscriminatorType.STRING)
@DiscriminatorValue("base")
@Table(name = "PCC_NOTICEREADUSER", indexes = {
		@Index(columnList = "FK_USER_ID"),
		@Index(columnList = "FK_NOTICE_ID")
})
@DataBase("instances") 
public class NoticeReadUserEntity implements NoticeReadUser, Serializable  {

	private static final long serialVersionUID = -8661989031212826049L;
	private Integer id;
	private Integer userId;
	private String userName;
	private Integer noticeId;
	// This is the running read count. A new record starts at 1, and each later read of the same
	// notice by the same user adds one to it.
	private Integer readCount;

	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "generator")
	@SequenceGenerator(name = "generator", sequenceName = "S_PCC_NOTICEREADUSER", initialValue = 1, allocationSize = 1)
	@Column(name = "ID", unique = true, nullable = false)
	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	@Column(name = "FK_USER_ID")
	public Integer getUserId() {
		return this.userId;
	}

	@Override
	public void setUserId(Integer userId){
		this.userId = userId;
	}

	@Column(name = "USERNAME", length = 100)
	public String getUserName() {
		return this.userName;
	}

	@Override
	public void setUserName(String userName){
		this.userName = userName;
	}

	@Column(name = "FK_NOTICE_ID")
	public Integer getNoticeId() {
		return this.noticeId;
	}

	@Override
	public void setNoticeId(Integer noticeId){
		this.noticeId = noticeId;
	}

	@Override
	@Column(name = "READCOUNT")
	public Integer getReadCount() {
		return this.readCount;
	}

	@Override
	public void setReadCount(Integer readCount){
		this.readCount = readCount;
	}

}
