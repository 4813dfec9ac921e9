/*
 * Maps a platform user to tab4_user with a generated surrogate id and a required, unique business
 * userId. Rows are cached in Hibernate's second-level cache, indexed under "user" for
 * Elasticsearch and written by Jackson without empty values. Devaccount grants, backup tasks and
 * session history refer to users, and the tests find them again by userId.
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
 * 用户
 *
 * A User.
 */
@Entity
@Table(name = "tab4_user")
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
@Document(indexName = "user")
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class User implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /**
     * 用户ID，业务ID；id是PK
     * Devaccount's join table tab4_account_join_user refers to this column, not to id.
     */
    @NotNull
    @Column(name = "user_id", nullable = false, unique = true)
    private String userId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        User user = (User) o;
        // Unsaved users (null id) equal only themselves.
        if (user.getId() == null || getId() == null) {
            return false;
        }
        // Equality follows the surrogate id and never userId. Two unsaved users both set to
        // "zhangsan" are unequal, while a saved user with id 4 equals any loaded copy with id 4.
        return Objects.equals(getId(), user.getId());
    }

    @Override
    public int hashCode() {
        // The hash follows the id, so it changes when the insert assigns one.
        return Objects.hashCode(getId());
    }

    @Override
    public String toString() {
        return "User [id=" + id + ", userId=" + userId + "]";
    }
}
