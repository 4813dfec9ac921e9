/*
 * Maps one row of table tab4_purview to a JPA entity. The entity is also indexed in the
 * Elasticsearch index purview and held in the Hibernate second-level cache with non-strict
 * read-write concurrency. It holds an access rule id, risk level, apply order, device, protocal,
 * source user, source addresses, begin and end times, a rules id and a status. It serializes to
 * JSON with null and empty fields left out, and its identity rests on the database-generated id
 * alone.
 */
package com.teltevik.baoleiji.server.domain;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;
import java.time.Instant;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.springframework.data.elasticsearch.annotations.Document;

/**
 * A Purview.
 */
@Entity
@Table(name = "tab4_purview")
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
@Document(indexName = "purview")
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class Purview extends AbstractAuditingEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Assigned by the database on insert (IDENTITY), so it stays null on a new instance until the
     * instance is saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /**
     * Rejected by bean validation when null and declared NOT NULL in the column, so it must be set
     * before a save; every other column here may be null.
     */
    @NotNull
    @Column(name = "access_rule_id", nullable = false)
    private String accessRuleId;

    @Column(name = "risk_level")
    private Integer riskLevel;

    @Column(name = "apply_order")
    private Integer applyOrder;

    @Column(name = "device")
    private String device;

    @Column(name = "protocal")
    private String protocal;

    @Column(name = "src_user")
    private String srcUser;

    @Column(name = "src_start_ip")
    private String srcStartIp;

    @Column(name = "src_ip")
    private String srcIp;

    @Column(name = "begin_time")
    private Instant beginTime;

    @Column(name = "end_time")
    private Instant endTime;

    @Column(name = "rules_id")
    private Integer rulesId;

    @Column(name = "status")
    private Boolean status;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDevice() {
        return device;
    }

    /**
     * Fluent setter that assigns the value and returns this, so calls chain, e.g. new
     * Purview().device(d).protocal(p).status(true); only device, protocal and status have this
     * form.
     */
    public Purview device(String device) {
        this.device = device;
        return this;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getProtocal() {
        return protocal;
    }

    public Purview protocal(String protocal) {
        this.protocal = protocal;
        return this;
    }

    public void setProtocal(String protocal) {
        this.protocal = protocal;
    }

    /**
     * Reads the same field as getStatus; since it is a Boolean it can return null, so unboxing it
     * in a condition needs a null check first.
     */
    public Boolean isStatus() {
        return status;
    }

    public Purview status(Boolean status) {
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
        Purview purview = (Purview) o;
        // An unsaved instance has no id, so it equals only itself by reference; two new instances
        // with identical fields are still unequal.
        if (purview.getId() == null || getId() == null) {
            return false;
        }
        return Objects.equals(getId(), purview.getId());
    }

    /**
     * Hashes only the id, matching equals. The hash of a new instance therefore changes once the
     * insert assigns an id, so it should not sit in a hash-based set or map key across that save.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(getId());
    }

    public String getAccessRuleId() {
		return accessRuleId;
	}

	public void setAccessRuleId(String accessRuleId) {
		this.accessRuleId = accessRuleId;
	}

	public Integer getRiskLevel() {
		return riskLevel;
	}

	public void setRiskLevel(Integer riskLevel) {
		this.riskLevel = riskLevel;
	}

	public Integer getApplyOrder() {
		return applyOrder;
	}

	public void setApplyOrder(Integer applyOrder) {
		this.applyOrder = applyOrder;
	}

	public String getSrcUser() {
		return srcUser;
	}

	public void setSrcUser(String srcUser) {
		this.srcUser = srcUser;
	}

	public String getSrcStartIp() {
		return srcStartIp;
	}

	public void setSrcStartIp(String srcStartIp) {
		this.srcStartIp = srcStartIp;
	}

	public String getSrcIp() {
		return srcIp;
	}

	public void setSrcIp(String srcIp) {
		this.srcIp = srcIp;
	}

	public Instant getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(Instant beginTime) {
		this.beginTime = beginTime;
	}

	public Instant getEndTime() {
		return endTime;
	}

	public void setEndTime(Instant endTime) {
		this.endTime = endTime;
	}

	public Integer getRulesId() {
		return rulesId;
	}

	public void setRulesId(Integer rulesId) {
		this.rulesId = rulesId;
	}

	public Boolean getStatus() {
		return status;
	}

	/**
	 * Prints every mapped field, with the Instant times in ISO-8601 form and unset fields as null.
	 */
	@Override
    public String toString() {
        return "Purview [id=" + id + ", accessRuleId=" + accessRuleId + ", riskLevel=" + riskLevel + ", applyOrder="
				+ applyOrder + ", device=" + device + ", protocal=" + protocal + ", srcUser=" + srcUser
				+ ", srcStartIp=" + srcStartIp + ", srcIp=" + srcIp + ", beginTime=" + beginTime + ", endTime="
				+ endTime + ", rulesId=" + rulesId + ", status=" + status + "]";
    }
}
