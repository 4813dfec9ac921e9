/*
 * Maps a device account to table tab4_devaccount, also indexed in Elasticsearch under "devaccount"
 * and serialized to JSON without empty values. Each account belongs to one Device through the
 * device field, which holds the foreign key. It is listed in Devaccountgroup sets whose join rows
 * are saved from the group side. Users and user groups are linked through one join table keyed by
 * accId rather than the primary key, and fillDefaults derives accId from the database id around
 * insert and update. The two transient totals are recomputed from the linked sets on every getter
 * call, and Device sums them per device.
 */
package com.teltevik.baoleiji.server.domain;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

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
import javax.persistence.ManyToOne;
import javax.persistence.PostPersist;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.SQLDeleteAll;
import org.springframework.data.elasticsearch.annotations.Document;

/**
 * 设备账号
 * 
 * A Devaccount.
 */
@Entity
@Table(name = "tab4_devaccount")
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
@Document(indexName = "devaccount")
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class Devaccount extends AbstractAuditingEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Assigned by the database identity column at insert, so it is null on new objects; equals,
     * hashCode and fillDefaults all depend on it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;



    /**
     * 账号ID，为空时按 "C" + 9位id 生成
     */
    @Column(name = "acc_id", nullable = true)
    private String accId;

    /**
     * Required; Device.getProtocalList collects this value from each of its accounts, so equal
     * strings collapse into one entry there.
     */
    @NotNull
    @Column(name = "protocol", nullable = false)
    private String protocol;

/**
 * 账号名称，注意长度 100
 */
    @NotNull
    @Size(max = 100)
    @Column(name = "acc_name", length = 100, nullable = false)
    private String accName;
    
    @Size(max = 100)
    @Column(name = "login_type", length = 100, nullable = false)
    private String loginType;
    
    /**
     * WRITE_ONLY lets JSON input set the password while JSON output never contains it, and
     * toString prints asterisks instead; getAccPassword still returns the stored value to Java
     * callers.
     */
    @NotNull
    @Size(max = 255)
    @JsonProperty(access = JsonProperty.Access.WRITE_ONLY)
    @Column(name = "acc_password", length = 255, nullable = false)
    private String accPassword;

    @Column(name = "auto_update")
    private Boolean autoUpdate;

    @Column(name = "acc_2")
    private String acc2;
    
    @Column(name = "acc_2_name")
    private String acc2Name;
    
    /**
     * Handled like accPassword: accepted from JSON, never written to JSON, masked in toString.
     */
    @JsonProperty(access = JsonProperty.Access.WRITE_ONLY)
    @Column(name = "acc_2_password")
    private String acc2Password;
    
    @Column(name = "remark")
    private String remark;

    @Column(name = "groupby")
    private String groupby;

    @Column(name = "status")
    private String status;
    
    /**
     * 是否限制密码规则
     */
    @Column(name = "passwd_flag")
    private Boolean passwdFlag;
    
    /**
     * 自动更新账号的计划任务
     */
    @Column(name = "auto_updatetask")
    private String autoUpdatetask;
    
    /**
     * 账号2执行的命令
     */
    @Column(name = "acc_2_cmd")
    private String acc2Cmd;
    
    @Column(name = "ext_1")
    private String ext1;  // 备用1

    /**
     * Owning side of Device.devaccounts (mappedBy "device"), so the foreign key is written from
     * this field only; adding the account to a device's set without calling setDevice leaves the
     * link unsaved. Ignored in JSON so a device is not serialized from inside its own accounts.
     */
    @JsonIgnore
    @ManyToOne
    private Device device;

    /**
     * Inverse side of Devaccountgroup.devaccounts, so changes made here alone are not stored; use
     * addDevaccountgroup and removeDevaccountgroup, which update the group's set too.
     */
    @JsonIgnore
    @ManyToMany(mappedBy = "devaccounts")
    @Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
    private Set<Devaccountgroup> devaccountgroups = new HashSet<>();
    
    /**
     * users and userGroups share tab4_account_join_user, so each one's delete-all removes only the
     * rows whose member is of its own kind.
     */
    @ManyToMany
    @Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
    @JoinTable(
            name = "tab4_account_join_user",
            joinColumns = @JoinColumn(name = "group_id", referencedColumnName = "acc_id"),
            inverseJoinColumns = @JoinColumn(name = "member_id", referencedColumnName = "user_id"),
            uniqueConstraints = @UniqueConstraint(columnNames = { "group_id", "member_id" }))
    @SQLDeleteAll(sql = "delete from tab4_account_join_user where group_id = ? and member_id in (select user_id from tab4_user)")
    private Set<User> users = new HashSet<>();

    /**
     * Shares tab4_account_join_user and its member_id column with users, here holding group_code
     * values, and both join columns reference acc_id instead of id. The unique constraint on
     * (group_id, member_id) therefore spans both sets.
     */
    @ManyToMany
    @Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
    @JoinTable(
            name = "tab4_account_join_user",
            joinColumns = @JoinColumn(name = "group_id", referencedColumnName = "acc_id"),
            inverseJoinColumns = @JoinColumn(name = "member_id", referencedColumnName = "group_code"),
            uniqueConstraints = @UniqueConstraint(columnNames = { "group_id", "member_id" }))
    @SQLDeleteAll(sql = "delete from tab4_account_join_user where group_id = ? and member_id in (select group_code from tab4_usergroupmembers)")
    private Set<Usergroupmembers> userGroups = new HashSet<>();
    
    @Transient
    @JsonSerialize
    private int usersTotal=0;

    @Transient
    @JsonSerialize
    private int userGroupsTotal=0;
    
    
 

    public Devaccount() {
		super();
	}

	public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccId() {
        return accId;
    }

    /**
     * The value lasts only until the next getUsersTotal call, which overwrites it.
     */
    public void setUsersTotal(int usersTotal) {
		this.usersTotal = usersTotal;
	}

	public void setUserGroupsTotal(int userGroupsTotal) {
		this.userGroupsTotal = userGroupsTotal;
	}

	public void setAccId(String accId) {
        this.accId = accId;
    }

    public String getProtocol() {
        return protocol;
    }

    /**
     * Fluent setter: stores the value and returns this, so calls can be chained, e.g. new
     * Devaccount().protocol(p).remark(r).
     */
    public Devaccount protocol(String protocol) {
        this.protocol = protocol;
        return this;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getAcc2() {
        return acc2;
    }

    public Devaccount acc2(String acc2) {
        this.acc2 = acc2;
        return this;
    }

    public void setAcc2(String acc2) {
        this.acc2 = acc2;
    }

    public String getRemark() {
        return remark;
    }

    public Devaccount remark(String remark) {
        this.remark = remark;
        return this;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getGroupby() {
        return groupby;
    }

    public Devaccount groupby(String groupby) {
        this.groupby = groupby;
        return this;
    }

    public void setGroupby(String groupby) {
        this.groupby = groupby;
    }

    public String getStatus() {
        return status;
    }

    public Devaccount status(String status) {
        this.status = status;
        return this;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getExt1() {
        return ext1;
    }

    public Devaccount ext1(String ext1) {
        this.ext1 = ext1;
        return this;
    }

    public void setExt1(String ext1) {
        this.ext1 = ext1;
    }

    public Device getDevice() {
        return device;
    }

    public Devaccount device(Device device) {
        this.device = device;
        return this;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public Set<Devaccountgroup> getDevaccountgroups() {
        return this.devaccountgroups;
    }

    public Devaccount devaccountgroups(Set<Devaccountgroup> devaccountgroups) {
        this.devaccountgroups = devaccountgroups;
        return this;
    }

    /**
     * Keeps both sides in step: the group's set is the one that is stored, and this one keeps the
     * in-memory object consistent. A null argument throws NullPointerException after null has
     * already been added here.
     */
    public Devaccount addDevaccountgroup(Devaccountgroup devaccountgroup) {
        this.devaccountgroups.add(devaccountgroup);
        devaccountgroup.getDevaccounts().add(this);
        return this;
    }

    /**
     * Mirror of addDevaccountgroup; HashSet.remove finds entries through equals and hashCode, so
     * with a null id only the same instance is removed.
     */
    public Devaccount removeDevaccountgroup(Devaccountgroup devaccountgroup) {
        this.devaccountgroups.remove(devaccountgroup);
        devaccountgroup.getDevaccounts().remove(this);
        return this;
    }

    public void setDevaccountgroups(Set<Devaccountgroup> devaccountgroups) {
        this.devaccountgroups = devaccountgroups;
    }

    /**
     * Equal only when the same instance, or the same runtime class with the same non-null id; two
     * unsaved accounts (id null) are never equal to each other.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Devaccount devaccount = (Devaccount) o;
        if (devaccount.getId() == null || getId() == null) {
            return false;
        }
        return Objects.equals(getId(), devaccount.getId());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode(null) is 0, so an unsaved account hashes to 0 and changes hash once the
        // id is set; an account put in a HashSet before its insert is then not found by contains
        // or remove on that set.
        return Objects.hashCode(getId());
    }

	public String getAccName() {
		return accName;
	}

	public void setAccName(String accName) {
		this.accName = accName;
	}

	public String getAccPassword() {
		return accPassword;
	}

	public void setAccPassword(String accPassword) {
		this.accPassword = accPassword;
	}

	public Boolean getAutoUpdate() {
		return autoUpdate;
	}

	public void setAutoUpdate(Boolean autoUpdate) {
		this.autoUpdate = autoUpdate;
	}


	public String getAcc2Name() {
		return acc2Name;
	}

	public void setAcc2Name(String acc2Name) {
		this.acc2Name = acc2Name;
	}

	public String getAcc2Password() {
		return acc2Password;
	}

	public void setAcc2Password(String acc2Password) {
		this.acc2Password = acc2Password;
	}

	public Boolean getPasswdFlag() {
		return passwdFlag;
	}

	public void setPasswdFlag(Boolean passwdFlag) {
		this.passwdFlag = passwdFlag;
	}

	public String getAutoUpdatetask() {
		return autoUpdatetask;
	}

	public void setAutoUpdatetask(String autoUpdatetask) {
		this.autoUpdatetask = autoUpdatetask;
	}

	public String getAcc2Cmd() {
		return acc2Cmd;
	}

	public void setAcc2Cmd(String acc2Cmd) {
		this.acc2Cmd = acc2Cmd;
	}
	
	
	
	/**
	 * Runs before insert, after it and before update. Example: id 42 with a blank accId gives "C000000042".
	 * %09d is only a minimum width, so id 1234567890 gives "C1234567890". A non-empty accId is
	 * never overwritten, and "" counts as empty.
	 */
	@PrePersist
	@PostPersist
	@PreUpdate
	private void fillDefaults() {
		// With IDENTITY the id is still null before the insert, so the code is filled in right after
		// it and written by the flush.
		if(StringUtils.isEmpty(accId) && id!=null){
			accId = "C" + String.format("%09d", id);	
		}
	}

	/**
	 * Returns the live set; this side owns the join rows, so adds and removes on it are written to
	 * tab4_account_join_user at flush.
	 */
	public Set<User> getUsers() {
		return users;
	}

	public void setUsers(Set<User> users) {
		this.users = users;
	}

	public Set<Usergroupmembers> getUserGroups() {
		return userGroups;
	}

	public void setUserGroups(Set<Usergroupmembers> userGroups) {
		this.userGroups = userGroups;
	}

	public String getLoginType() {
		return loginType;
	}

	public void setLoginType(String loginType) {
		this.loginType = loginType;
	}

	public int getUsersTotal() {
		usersTotal = this.users.size();
		return usersTotal;
	}

	public int getUserGroupsTotal() {
		userGroupsTotal = this.userGroups.size();
		return userGroupsTotal;
	}

	// 密码不输出；设备只输出id，避免与Device.toString互相递归
	@Override
	public String toString() {
		// Printing the three sets calls toString on every linked group, user and user group,
		// loading those collections if they are not yet loaded.
		return "Devaccount [id=" + id + ", accId=" + accId + ", protocol=" + protocol + ", accName=" + accName
				+ ", loginType=" + loginType + ", accPassword=******" + ", autoUpdate=" + autoUpdate
				+ ", acc2=" + acc2 + ", acc2Name=" + acc2Name + ", acc2Password=******" + ", remark="
				+ remark + ", groupby=" + groupby + ", status=" + status + ", passwdFlag=" + passwdFlag
				+ ", autoUpdatetask=" + autoUpdatetask + ", acc2Cmd=" + acc2Cmd + ", ext1=" + ext1 + ", device="
				+ (device != null ? device.getId() : null) + ", devaccountgroups=" + devaccountgroups + ", users=" + users + ", userGroups=" + userGroups
				+ "]";
	}

}
