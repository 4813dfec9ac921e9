/*
 * Commandgroup is a JPA entity stored in table tab4_commandgroup, kept in Hibernate's second-level
 * cache and indexed in Elasticsearch under "commandgroup". It holds only its generated id and the
 * set of commands that point to it. Equality and hashing rest on the id alone.
 */
package com.teltevik.baoleiji.server.domain;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToMany;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.springframework.data.elasticsearch.annotations.Document;

/**
 * 命令组
 *
 * A Commandgroup.
 */
@Entity
@Table(name = "tab4_commandgroup")
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
@Document(indexName = "commandgroup")
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class Commandgroup implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The database identity column assigns the id on insert, so it stays null until the group is
     * persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /**
     * Inverse side: Command.commandgroups owns tab4_command_commandgroup, so only changes made
     * there are stored. Use Command.addCommandgroup and removeCommandgroup to keep both sides
     * matched. Hidden from JSON, because a command already writes its groups.
     */
    @JsonIgnore
    @ManyToMany(mappedBy = "commandgroups")
    @Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
    private Set<Command> commands = new HashSet<>();

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns the field itself rather than a copy, so callers change this entity's own set.
     */
    public Set<Command> getCommands() {
        return commands;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact same class, so an instance of a subclass never equals a Commandgroup.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Commandgroup commandgroup = (Commandgroup) o;
        // Unsaved groups (null id) equal only themselves.
        if (commandgroup.getId() == null || getId() == null) {
            return false;
        }
        // Two separate instances that both have id 7 are equal.
        return Objects.equals(getId(), commandgroup.getId());
    }

    @Override
    public int hashCode() {
        // An unsaved group hashes to 0, and its hash changes once an id is set. A new group put in
        // a HashSet before saving may not be found there afterwards.
        return Objects.hashCode(getId());
    }

    // 不输出命令，避免与Command.toString互相递归
    @Override
    public String toString() {
        return "Commandgroup [id=" + id + "]";
    }
}
