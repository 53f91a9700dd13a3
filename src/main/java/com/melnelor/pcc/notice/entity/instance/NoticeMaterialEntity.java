/*
 * Maps a notice material onto table PCC_NOTICEMATERIAL with JPA. Because @Id sits on a getter, the
 * provider reads and writes each column through the getter and setter pairs, so a field without
 * them would not be stored. Rows saved as this class carry base in the discriminator column.
 * Beyond the NoticeMaterial interface, it adds setters for id and fileSize.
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
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

/**
 * A file attached to a notice, in PCC_NOTICEMATERIAL. fullPath is where the file store keeps it.
 */
@Entity
@DiscriminatorColumn(name = "discriminator", discriminatorType = DiscriminatorType.STRING)
@DiscriminatorValue("base")
@Table(name = "PCC_NOTICEMATERIAL")
@DataBase("instances")
public class NoticeMaterialEntity implements NoticeMaterial, Serializable {

	private static final long serialVersionUID = 3120564713587217940L;
	private Integer id;
	private Integer noticeId;
	private Integer userId;
	private String userName;
	private String fileName;
	private String fullPath;
	private String guid;
	private Long fileSize;

	/**
	 * With allocationSize 1, each insert takes its own next value from S_PCC_NOTICEMATERIAL, and
	 * no block of ids is reserved ahead. The id stays null until the entity is saved, and the test
	 * that reads getId after saveNoticeMaterial relies on this.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "generator")
	@SequenceGenerator(name = "generator", sequenceName = "S_PCC_NOTICEMATERIAL", initialValue = 1, allocationSize = 1)
	@Column(name = "ID", unique = true, nullable = false)
	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Nullable and may be 0. A material uploaded with noticeId 0, or made by
	 * createNoticeMaterialEntity, keeps that value until saveNoticeMaterial with ids sets it.
	 */
	@Override
	@Column(name = "FK_NOTICE_ID")
	public Integer getNoticeId() {
		return this.noticeId;
	}

	@Override
	public void setNoticeId(Integer noticeId) {
		this.noticeId = noticeId;
	}

	@Override
	@Column(name = "FK_USER_ID")
	public Integer getUserId() {
		return this.userId;
	}

	@Override
	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	@Override
	@Column(name = "USERNAME", length = 100)
	public String getUserName() {
		return this.userName;
	}

	@Override
	public void setUserName(String userName) {
		this.userName = userName;
	}

	@Override
	@Column(name = "FILENAME", length = 200)
	public String getFileName() {
		return this.fileName;
	}

	@Override
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	@Override
	@Column(name = "FULLPATH", length = 500)
	public String getFullPath() {
		return this.fullPath;
	}

	@Override
	public void setFullPath(String fullPath) {
		this.fullPath = fullPath;
	}

	@Override
	@Column(name = "GUID", length = 36)
	public String getGuid() {
		return this.guid;
	}

	@Override
	public void setGuid(String guid) {
		this.guid = guid;
	}

	@Override
	@Column(name = "FILESIZE")
	public Long getFileSize() {
		return this.fileSize;
	}

	public void setFileSize(Long fileSize) {
		this.fileSize = fileSize;
	}

}
