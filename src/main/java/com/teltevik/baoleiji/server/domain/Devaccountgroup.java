/*
 * Maps a named group of device accounts to tab4_devaccountgroup and owns the many-to-many link to
 * Devaccount through the join table tab4_devaccountgroup_devaccount. Rows are kept in Hibernate's
 * second-level cache with nonstrict read-write, indexed under "devaccountgroup" for Elasticsearch,
 * and written by Jackson without empty values. Identity rests on the database-assigned id, so two
 * unsaved groups are never equal.
 */
package com.teltevik.baoleiji.server.domain;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.springframework.data.elasticsearch.annotations.Document;

/**
 * 设备账号组
 *
 * A Devaccountgroup.
 */
@Entity
@Table(name = "tab4_devaccountgroup")
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
@Document(indexName = "devaccountgroup")
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class Devaccountgroup implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /**
     * This side declares the join table, so changes to devaccounts are what get written to
     * tab4_devaccountgroup_devaccount. Devaccount.devaccountgroups is the inverse side.
     */
    @ManyToMany
    @Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
    @JoinTable(name = "tab4_devaccountgroup_devaccount", joinColumns = @JoinColumn(name = "devaccountgroup_id", referencedColumnName = "id"), inverseJoinColumns = @JoinColumn(name = "devaccount_id", referencedColumnName = "id"))
    private Set<Devaccount> devaccounts = new HashSet<>();

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns the live set, not a copy, so adding or removing an account here is what a flush
     * writes as rows of the join table. DomainModelTest checks that Devaccount.addDevaccountgroup
     * also fills this set right after the call.
     */
    public Set<Devaccount> getDevaccounts() {
        return devaccounts;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a
        // Devaccountgroup, even with the same id.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Devaccountgroup devaccountgroup = (Devaccountgroup) o;
        // Unsaved groups (null id) equal only themselves.
        if (devaccountgroup.getId() == null || getId() == null) {
            return false;
        }
        return Objects.equals(getId(), devaccountgroup.getId());
    }

    @Override
    public int hashCode() {
        // The hash follows the id, so it changes when the insert assigns one.
        return Objects.hashCode(getId());
    }

    // 不输出账号，避免与Devaccount.toString互相递归
    @Override
    public String toString() {
        return "Devaccountgroup [id=" + id + "]";
    }
}
