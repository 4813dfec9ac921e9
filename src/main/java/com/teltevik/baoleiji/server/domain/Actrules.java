/*
 * Maps one row of tab4_actrules to a JPA entity that is cached in Hibernate's second-level cache,
 * indexed in the Elasticsearch index actrules, and serialized to JSON without null or empty
 * values. Most columns have only a getter and a setter. groupby and status also have fluent
 * setters that return this, so calls can be chained. status can be read through both isStatus and
 * getStatus. Equality and hashing depend only on the database-generated id.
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
 * A Actrules.
 */
@Entity
@Table(name = "tab4_actrules")
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
@Document(indexName = "actrules")
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class Actrules extends AbstractAuditingEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Assigned by the database (IDENTITY) when the row is inserted, and null until then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /**
     * The only required column, enforced both by validation and by the schema. It is held as a
     * String, so its format is not checked here.
     */
    @NotNull
    @Column(name = "apply_rule_id", nullable = false)
    private String  applyRuleId;

    /**
     * An Integer here, whereas the riskLevel in Audit_rules is stored as a String.
     */
    @Column(name = "risk_level")
    private Integer riskLevel;

    /**
     * This entity enforces no uniqueness or ordering rule, so duplicate and null values are both
     * accepted.
     */
    @Column(name = "apply_order")
    private Integer applyOrder;

    @Column(name = "device")
    private String  device;

    @Column(name = "src_user")
    private String  srcUser;

    /**
     * The start and end addresses are independent plain strings. Nothing here checks their format
     * or that the start comes before the end.
     */
    @Column(name = "src_start_ip")
    private String  srcStartIp;

    @Column(name = "src_end_ip")
    private String  srcEndIp;

    @Column(name = "command")
    private String  command;

    @Column(name = "rules_id")
    private Integer rulesId;

    @Column(name = "dest_ip")
    private String  destIp;

    @Column(name = "groupby")
    private String  groupby;

    /**
     * A boxed Boolean, so it has three states: true, false, or null when never set.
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
     * Fluent counterpart of setGroupby that returns this, which allows chains such as new
     * Actrules().groupby(g).status(true).
     */
    public Actrules groupby(String groupby) {
        this.groupby = groupby;
        return this;
    }

    public void setGroupby(String groupby) {
        this.groupby = groupby;
    }

    /**
     * Returns the boxed field, which may be null; unboxing a null into a primitive boolean throws
     * NullPointerException.
     */
    public Boolean isStatus() {
        return status;
    }

    public Actrules status(Boolean status) {
        this.status = status;
        return this;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * Two rules are equal only when they have the same runtime class and matching non-null ids, so
     * two new rules with identical fields are still unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Actrules actrules = (Actrules) o;
        if (actrules.getId() == null || getId() == null) {
            return false;
        }
        return Objects.equals(getId(), actrules.getId());
    }

    /**
     * Uses only id, matching equals. The value is 0 until an id is set, then changes to the id's
     * hash.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(getId());
    }


    public String getApplyRuleId() {
        return applyRuleId;
    }

    public void setApplyRuleId(String applyRuleId) {
        this.applyRuleId = applyRuleId;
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

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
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

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public Integer getRulesId() {
        return rulesId;
    }

    public void setRulesId(Integer rulesId) {
        this.rulesId = rulesId;
    }

    public String getDestIp() {
        return destIp;
    }

    public void setDestIp(String destIp) {
        this.destIp = destIp;
    }

    /**
     * Reads the same field as isStatus, so either accessor returns an identical value, null
     * included.
     */
    public Boolean getStatus() {
        return status;
    }

    /**
     * Covers the columns declared in this class only; inherited fields are not included.
     */
    @Override
    public String toString() {
        return "Actrules [id=" + id + ", applyRuleId=" + applyRuleId + ", riskLevel=" + riskLevel + ", applyOrder="
                + applyOrder + ", device=" + device + ", srcUser=" + srcUser + ", srcStartIp=" + srcStartIp
                + ", srcEndIp=" + srcEndIp + ", command=" + command + ", rulesId=" + rulesId + ", destIp=" + destIp
                + ", groupby=" + groupby + ", status=" + status + "]";
    }


}
