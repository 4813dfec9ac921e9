/*
 * Maps one row of table tab4_accpasswdtask to a JPA entity. The entity is kept in Hibernate's
 * second-level cache, indexed in the Elasticsearch index accpasswdtask, and written to JSON with
 * null and empty values left out. Each column has a plain getter and setter with no logic in
 * between. Equality and hashing rest only on the database-generated id, so they only become
 * meaningful once the row has been inserted.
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
import javax.persistence.Lob;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.springframework.data.elasticsearch.annotations.Document;

/**
 * A Accpasswdtask.
 */
@Entity
@Table(name = "tab4_accpasswdtask")
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
@Document(indexName = "accpasswdtask")
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class Accpasswdtask extends AbstractAuditingEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Primary key assigned by the database on insert (IDENTITY strategy), so it stays null on a
     * new instance until the entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    @NotNull
    @Column(name = "task_code", nullable = false)
    private String taskCode;

    /**
     * Carries the same two-level non-null rule as taskCode.
     */
    @NotNull
    @Column(name = "task_name", nullable = false)
    private String       taskName;

    /**
     * Required, but stored as a bare integer with no range check, so any value, including a
     * negative one, is accepted here.
     */
    @NotNull
    @Column(name = "passgen_method", nullable = false)
    private Integer      passgenMethod;

    @Column(name = "pass_name")
    private String       passName;

    /**
     * No bounds are enforced, so a null, zero or negative length reaches the database unchanged.
     */
    @Column(name = "password_len")
    private Integer      passwordLen;

    @Column(name = "password_rule")
    private String       passwordRule;

    /**
     * The spelling excuteType is shared by the field, the column and both accessors, so a rename
     * has to cover all of them and the stored column.
     */
    @Column(name = "excute_type")
    private Integer      excuteType;

    /**
     * An Instant is a UTC point in time with no zone attached, so any local-time display has to
     * apply a zone itself.
     */
    @Column(name = "execute_time")
    private Instant      executeTime;

    @Column(name = "circle_day")
    private Integer      circleDay;

    @Lob
    @Column(name = "send_mode")
    private String       sendMode;

    @Column(name = "send_mode_1")
    private String       sendMode1; 
    
    @Column(name = "task_state")
    private String       taskState;
    
    
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTaskCode() {
        return taskCode;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public Integer getPassgenMethod() {
        return passgenMethod;
    }

    public void setPassgenMethod(Integer passgenMethod) {
        this.passgenMethod = passgenMethod;
    }

    public String getPassName() {
        return passName;
    }

    public void setPassName(String passName) {
        this.passName = passName;
    }

    public Integer getPasswordLen() {
        return passwordLen;
    }

    public void setPasswordLen(Integer passwordLen) {
        this.passwordLen = passwordLen;
    }

    public String getPasswordRule() {
        return passwordRule;
    }

    public void setPasswordRule(String passwordRule) {
        this.passwordRule = passwordRule;
    }

    public Integer getExcuteType() {
        return excuteType;
    }

    public void setExcuteType(Integer excuteType) {
        this.excuteType = excuteType;
    }

    public Instant getExecuteTime() {
        return executeTime;
    }

    public void setExecuteTime(Instant executeTime) {
        this.executeTime = executeTime;
    }

    public Integer getCircleDay() {
        return circleDay;
    }

    public void setCircleDay(Integer circleDay) {
        this.circleDay = circleDay;
    }

    public String getSendMode() {
        return sendMode;
    }

    public void setSendMode(String sendMode) {
        this.sendMode = sendMode;
    }

    public String getSendMode1() {
        return sendMode1;
    }

    public void setSendMode1(String sendMode1) {
        this.sendMode1 = sendMode1;
    }

    public String getTaskState() {
        return taskState;
    }

    public void setTaskState(String taskState) {
        this.taskState = taskState;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass rather than using instanceof means an instance of a subclass never
        // equals an instance of this exact class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Accpasswdtask accpasswdtask = (Accpasswdtask) o;
        // An unsaved entity has no id yet, so it equals nothing but itself, even when every other
        // field matches.
        if (accpasswdtask.getId() == null || getId() == null) {
            return false;
        }
        return Objects.equals(getId(), accpasswdtask.getId());
    }

    /**
     * Derived from id alone, which keeps it consistent with equals. Objects.hashCode returns 0
     * while id is null, so the value changes once the database assigns an id.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(getId());
    }

    /**
     * Lists every column declared in this class; it does not call super.toString, so inherited
     * fields are left out.
     */
    @Override
    public String toString() {
        return "Accpasswdtask [id=" + id + ", taskCode=" + taskCode + ", taskName=" + taskName + ", passgenMethod="
                + passgenMethod + ", passName=" + passName + ", passwordLen=" + passwordLen + ", passwordRule="
                + passwordRule + ", excuteType=" + excuteType + ", executeTime=" + executeTime + ", circleDay="
                + circleDay + ", sendMode=" + sendMode + ", sendMode1=" + sendMode1 + ", taskState=" + taskState + "]";
    }
}
