/*
 * Maps one row of tab4_audit_rules to a JPA entity that is cached in Hibernate's second-level
 * cache, indexed in the Elasticsearch index audit_rules, and written to JSON without null or empty
 * values. Fields are reached through getters and setters, and only groupby and status also have
 * chainable setters that return this. Unlike in Actrules, riskLevel and applyOrder are stored as
 * strings here. Identity follows the database-generated id alone.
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
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.springframework.data.elasticsearch.annotations.Document;

/**
 * A Audit_rules.
 */
@Entity
@Table(name = "tab4_audit_rules")
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
@Document(indexName = "audit_rules")
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class Audit_rules extends AbstractAuditingEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Filled in by the database on insert (IDENTITY), so it is null on any instance that has not
     * yet been persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    @NotNull
    @Column(name = "audit_rule_id", nullable = false)
    private String  auditRuleId;

    /**
     * Free text rather than a number, with no set of allowed values enforced here.
     */
    @Column(name = "risk_level")
    private String  riskLevel;

    /**
     * Because this is stored as text, sorting or comparing on it is lexical: "10" comes before
     * "9".
     */
    @Column(name = "apply_order")
    private String  applyOrder;

    @Column(name = "src_user")
    private String  srcUser;

    @Column(name = "src_start_ip")
    private String  srcStartIp;

    @Column(name = "src_end_ip")
    private String  srcEndIp;

    /**
     * A boxed Boolean, where null means the value was never set, which is distinct from false.
     */
    @Column(name = "audit_permit")
    private Boolean auditPermit;

    @Column(name = "dest_host")
    private String  destHost;

    @Column(name = "groupby")
    private String  groupby;

    /**
     * Can be true, false or null, and isStatus and getStatus return it unchanged.
     */
    @Column(name = "status")
    private Boolean status;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGroupby() {
        return groupby;
    }

    /**
     * Chainable form of setGroupby that returns this, for example new
     * Audit_rules().groupby(g).status(true).
     */
    public Audit_rules groupby(String groupby) {
        this.groupby = groupby;
        return this;
    }

    public void setGroupby(String groupby) {
        this.groupby = groupby;
    }

    /**
     * May return null, so callers that unbox the result into a boolean must check for null first.
     */
    public Boolean isStatus() {
        return status;
    }

    public Audit_rules status(Boolean status) {
        this.status = status;
        return this;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * Equal only for the exact same runtime class with matching non-null ids. An unsaved rule
     * equals nothing but itself.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Audit_rules audit_rules = (Audit_rules) o;
        if (audit_rules.getId() == null || getId() == null) {
            return false;
        }
        return Objects.equals(getId(), audit_rules.getId());
    }

    /**
     * Hash of id alone, consistent with equals. It is 0 while id is null and changes once an id is
     * assigned.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(getId());
    }


    public String getAuditRuleId() {
        return auditRuleId;
    }

    public void setAuditRuleId(String auditRuleId) {
        this.auditRuleId = auditRuleId;
    }

    public String getRiskLevel() {
        return riskLevel;
    }

    public void setRiskLevel(String riskLevel) {
        this.riskLevel = riskLevel;
    }

    public String getApplyOrder() {
        return applyOrder;
    }

    public void setApplyOrder(String applyOrder) {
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

    public String getSrcEndIp() {
        return srcEndIp;
    }

    public void setSrcEndIp(String srcEndIp) {
        this.srcEndIp = srcEndIp;
    }

    public Boolean getAuditPermit() {
        return auditPermit;
    }

    public void setAuditPermit(Boolean auditPermit) {
        this.auditPermit = auditPermit;
    }

    public String getDestHost() {
        return destHost;
    }

    public void setDestHost(String destHost) {
        this.destHost = destHost;
    }

    /**
     * Returns the same field as isStatus.
     */
    public Boolean getStatus() {
        return status;
    }

    /**
     * Lists the columns declared here; inherited fields are not included.
     */
    @Override
    public String toString() {
        return "Audit_rules [id=" + id + ", auditRuleId=" + auditRuleId + ", riskLevel=" + riskLevel + ", applyOrder="
                + applyOrder + ", srcUser=" + srcUser + ", srcStartIp=" + srcStartIp + ", srcEndIp=" + srcEndIp
                + ", auditPermit=" + auditPermit + ", destHost=" + destHost + ", groupby=" + groupby + ", status="
                + status + "]";
    }


}
