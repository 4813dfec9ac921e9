/*
 * Maps one row of tab4_userpurview to a JPA entity that is cached in the Hibernate second-level
 * cache and indexed in the Elasticsearch index userpurview. It serializes to JSON without null or
 * empty fields. It holds a purview group id and group, a purview number and name, a remark, a
 * purtype and a status. Apart from accessors, its only behaviour is a lifecycle callback that
 * derives purviewGroupId from the generated id when none was given.
 */
package com.teltevik.baoleiji.server.domain;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.PostPersist;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;
import javax.persistence.Table;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.springframework.data.elasticsearch.annotations.Document;

/**
 * A Userpurview.
 */
@Entity
@Table(name = "tab4_userpurview")
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
@Document(indexName = "userpurview")
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class Userpurview extends AbstractAuditingEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null until the database assigns it on insert (IDENTITY); fillDefaults and equals both depend
     * on it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /**
     * When left null or empty, fillDefaults derives it from the id, e.g. id 42 gives OO00000042.
     */
    @Column(name = "purview_group_id")
    private String purviewGroupId;

    @Column(name = "purview_group")
    private String purviewGroup;

    @Column(name = "purview_no")
    private String purviewNo;

    @Column(name = "purview_name")
    private String purviewName;

    @Column(name = "remark")
    private String remark;

    @Column(name = "purtype")
    private String purtype;

    @Column(name = "status")
    private Boolean status;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRemark() {
        return remark;
    }

    public Userpurview remark(String remark) {
        this.remark = remark;
        return this;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPurtype() {
        return purtype;
    }

    public Userpurview purtype(String purtype) {
        this.purtype = purtype;
        return this;
    }

    public void setPurtype(String purtype) {
        this.purtype = purtype;
    }

    /**
     * Reads the same field as getStatus and may return null, since status is a nullable Boolean.
     */
    public Boolean isStatus() {
        return status;
    }

    public Userpurview status(Boolean status) {
        this.status = status;
        return this;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Userpurview userpurview = (Userpurview) o;
        // Unsaved instances have no id, so each equals only itself by reference.
        if (userpurview.getId() == null || getId() == null) {
            return false;
        }
        return Objects.equals(getId(), userpurview.getId());
    }

    @Override
    public int hashCode() {
        // Hashes only the id, so the hash of a new instance changes once the insert assigns an id.
        return Objects.hashCode(getId());
    }

    public String getPurviewGroupId() {
		return purviewGroupId;
	}

	public void setPurviewGroupId(String purviewGroupId) {
		this.purviewGroupId = purviewGroupId;
	}

	public String getPurviewGroup() {
		return purviewGroup;
	}

	public void setPurviewGroup(String purviewGroup) {
		this.purviewGroup = purviewGroup;
	}

	public String getPurviewNo() {
		return purviewNo;
	}

	public void setPurviewNo(String purviewNo) {
		this.purviewNo = purviewNo;
	}

	public String getPurviewName() {
		return purviewName;
	}

	public void setPurviewName(String purviewName) {
		this.purviewName = purviewName;
	}

	public Boolean getStatus() {
		return status;
	}

	/**
	 * Runs before insert, after it and before each update. The id is still null before the first
	 * insert, so the group id is filled in right after it.
	 */
	@PrePersist
	@PostPersist
	@PreUpdate
	private void fillDefaults() {
		// A value already set is kept; only null or "" is replaced. The %08d format pads to eight
		// digits but never truncates, so id 123456789 gives OO123456789. The @PreUpdate call also
		// fills it for a row that was saved earlier with an empty value.
		if(StringUtils.isEmpty(this.purviewGroupId) && this.id != null)
			this.purviewGroupId = "OO"  + String.format("%08d", this.id);
	}

	@Override
    public String toString() {
        return "Userpurview [id=" + id + ", purviewGroupId=" + purviewGroupId + ", purviewGroup=" + purviewGroup
				+ ", purviewNo=" + purviewNo + ", purviewName=" + purviewName + ", remark=" + remark + ", purtype="
				+ purtype + ", status=" + status + "]";
    }
}
