/*
 * Maps one row of tab4_backuptask to a JPA entity that is cached in Hibernate's second-level
 * cache, indexed in the Elasticsearch index backuptask, and serialized to JSON without null or
 * empty values. Alongside its scheduling fields it holds a many-to-one link to a User. protocal,
 * device, ext1 and user have both plain setters and fluent ones that return this, while the
 * remaining fields have only getters and setters. equals and hashCode depend only on the generated
 * id.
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
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.springframework.data.elasticsearch.annotations.Document;

/**
 * A Backuptask.
 */
@Entity
@Table(name = "tab4_backuptask")
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
@Document(indexName = "backuptask")
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class Backuptask extends AbstractAuditingEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Generated by the database on insert (IDENTITY) and null before the entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /**
     * The only column required at both validation and schema level. taskName, unlike in
     * Accpasswdtask, may be null here.
     */
    @NotNull
    @Column(name = "task_code", nullable = false)
    private String  taskCode;

    @Column(name = "task_name")
    private String  taskName;

    @Column(name = "passgen_method")
    private Integer passgenMethod;

    @Column(name = "pass_name")
    private String  passName;

    /**
     * Spelled executeType here, whereas Accpasswdtask spells its similar field excuteType. Code
     * that copies between the two has to map the names explicitly.
     */
    @Column(name = "execute_type")
    private Integer executeType;

    /**
     * A UTC point in time with no time zone attached.
     */
    @Column(name = "execute_time")
    private Instant executeTime;

    @Column(name = "circle_day")
    private Integer circleDay;

    @Lob
    @Column(name = "send_mode")
    private String  sendMode;

    /**
     * The field, the column and all accessors use the spelling protocal, so any query by property
     * name must use that spelling too.
     */
    @Column(name = "protocal")
    private String  protocal;

    @Column(name = "device")
    private String  device;

    /**
     * An Integer here, while Accpasswdtask stores its task_state column as a String.
     */
    @Column(name = "task_state")
    private Integer taskState;

    @Column(name = "ext_1")
    private String  ext1;

    /**
     * Owning side of a many-to-one relation, using JPA's default join column user_id. No cascade
     * is declared, so the User must already be persistent when this task is saved. No fetch type
     * is given, so the JPA default of eager loading applies.
     */
    @ManyToOne
    private User    user;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getProtocal() {
        return protocal;
    }

    public Backuptask protocal(String protocal) {
        this.protocal = protocal;
        return this;
    }

    public void setProtocal(String protocal) {
        this.protocal = protocal;
    }

    public String getDevice() {
        return device;
    }

    public Backuptask device(String device) {
        this.device = device;
        return this;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getExt1() {
        return ext1;
    }

    public Backuptask ext1(String ext1) {
        this.ext1 = ext1;
        return this;
    }

    public void setExt1(String ext1) {
        this.ext1 = ext1;
    }

    public User getUser() {
        return user;
    }

    /**
     * Chainable setter for the owning User that returns this. It does not touch the User object
     * itself.
     */
    public Backuptask user(User user) {
        this.user = user;
        return this;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Two tasks are equal only with the same runtime class and matching non-null ids, so an
     * unsaved task equals nothing but itself.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Backuptask backuptask = (Backuptask) o;
        if (backuptask.getId() == null || getId() == null) {
            return false;
        }
        return Objects.equals(getId(), backuptask.getId());
    }

    /**
     * Hash of id alone, which is 0 while id is null and changes once the database assigns an id.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(getId());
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

    public Integer getExecuteType() {
        return executeType;
    }

    public void setExecuteType(Integer executeType) {
        this.executeType = executeType;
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

    public Integer getTaskState() {
        return taskState;
    }

    public void setTaskState(Integer taskState) {
        this.taskState = taskState;
    }

    /**
     * Includes user, so printing a task also calls the linked User's own toString.
     */
    @Override
    public String toString() {
        return "Backuptask [id=" + id + ", taskCode=" + taskCode + ", taskName=" + taskName + ", passgenMethod="
                + passgenMethod + ", passName=" + passName + ", executeType=" + executeType + ", executeTime="
                + executeTime + ", circleDay=" + circleDay + ", sendMode=" + sendMode + ", protocal=" + protocal
                + ", device=" + device + ", taskState=" + taskState + ", ext1=" + ext1 + ", user=" + user + "]";
    }
}
