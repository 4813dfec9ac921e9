/*
 * Maps one row of tab4_command to a JPA entity that is cached in Hibernate's second-level cache,
 * indexed in the Elasticsearch index command, and serialized to JSON without null or empty values.
 * It owns a many-to-many link to Commandgroup through the join table tab4_command_commandgroup.
 * addCommandgroup and removeCommandgroup update both this command's set and the group's commands
 * collection, keeping the two sides in step in memory. The whole-set setters change only this
 * side. Identity rests on the generated id alone.
 */
package com.teltevik.baoleiji.server.domain;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.springframework.data.elasticsearch.annotations.Document;

/**
 * A Command.
 */
@Entity
@Table(name = "tab4_command")
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
@Document(indexName = "command")
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class Command extends AbstractAuditingEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Assigned by the database on insert (IDENTITY) and null until then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long                  id;

    /**
     * Required at both validation and schema level; an empty string still passes.
     */
    @NotNull
    @Column(name = "cmd_code", nullable = false)
    private String                cmdCode;

    @NotNull
    @Column(name = "cmd_name", nullable = false)
    private String                cmdName;

    @Column(name = "cmd_line")
    private String                cmdLine;

    @Size(max = 1024)
    @Column(name = "cmd_comment", length = 1024)
    private String                cmdComment;

    @Column(name = "status")
    private Boolean               status;

    /**
     * Owning side, so the join-table rows (command_id, commandgroup_id) are written from this set.
     * It starts as an empty HashSet so add and remove work on a fresh instance, and the collection
     * has its own second-level cache region.
     */
    @ManyToMany
    @Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
    @JoinTable(name = "tab4_command_commandgroup", joinColumns = @JoinColumn(name = "command_id", referencedColumnName = "id"), inverseJoinColumns = @JoinColumn(name = "commandgroup_id", referencedColumnName = "id"))
    private Set<Commandgroup> commandgroups = new HashSet<>();

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns the boxed value, which may be null.
     */
    public Boolean isStatus() {
        return status;
    }

    public Command status(Boolean status) {
        this.status = status;
        return this;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public Set<Commandgroup> getCommandgroups() {
        return commandgroups;
    }

    /**
     * Replaces the set reference only. Each group's commands collection is left unchanged, so the
     * two sides can disagree in memory until reloaded.
     */
    public Command commandgroups(Set<Commandgroup> commandgroups) {
        this.commandgroups = commandgroups;
        return this;
    }

    /**
     * Adds the group to this set and adds this command to the collection returned by the group's
     * getCommands. The argument must not be null, because getCommands is called on it.
     */
    public Command addCommandgroup(Commandgroup commandgroup) {
        this.commandgroups.add(commandgroup);
        commandgroup.getCommands().add(this);
        return this;
    }

    /**
     * Removes the group from this set and removes this command from the group's collection.
     * Removing a group that is not present leaves both sides unchanged.
     */
    public Command removeCommandgroup(Commandgroup commandgroup) {
        this.commandgroups.remove(commandgroup);
        commandgroup.getCommands().remove(this);
        return this;
    }

    /**
     * Same effect as commandgroups(...), but without returning this.
     */
    public void setCommandgroups(Set<Commandgroup> commandgroups) {
        this.commandgroups = commandgroups;
    }

    /**
     * Equal only for the same runtime class with matching non-null ids, so an unsaved command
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
        Command command = (Command) o;
        if (command.getId() == null || getId() == null) {
            return false;
        }
        return Objects.equals(getId(), command.getId());
    }

    /**
     * Hash of id alone, which is 0 while id is null and changes once an id is assigned.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(getId());
    }


    public String getCmdCode() {
        return cmdCode;
    }

    public void setCmdCode(String cmdCode) {
        this.cmdCode = cmdCode;
    }

    public String getCmdName() {
        return cmdName;
    }

    public void setCmdName(String cmdName) {
        this.cmdName = cmdName;
    }

    public String getCmdLine() {
        return cmdLine;
    }

    public void setCmdLine(String cmdLine) {
        this.cmdLine = cmdLine;
    }

    public String getCmdComment() {
        return cmdComment;
    }

    public void setCmdComment(String cmdComment) {
        this.cmdComment = cmdComment;
    }

    /**
     * Returns the same field as isStatus.
     */
    public Boolean getStatus() {
        return status;
    }

    /**
     * Prints the whole commandgroups set, which calls toString on each group. Because many-to-many
     * links load lazily by default, that set may need an open session to be read.
     */
    @Override
    public String toString() {
        return "Command [id=" + id + ", cmdCode=" + cmdCode + ", cmdName=" + cmdName + ", cmdLine=" + cmdLine
                + ", cmdComment=" + cmdComment + ", status=" + status + ", commandgroups=" + commandgroups + "]";
    }

}
