/*
 * Maps a device record (host IP, MAC, configuration) to table tab4_device, also indexed in
 * Elasticsearch under "device". A device owns its ProtocalDefine rows through a cascading,
 * orphan-removing set and holds its Devaccount rows through the inverse side of Devaccount.device;
 * both sets load eagerly. The transient protocalList and three totals are rebuilt from devaccounts
 * on each getter call, the user and group totals by summing each account's own totals.
 * fillDefaults sets devType to 1 when null and, once the id exists, fills devId from it.
 */
package com.teltevik.baoleiji.server.domain;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.OneToMany;
import javax.persistence.PostPersist;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.springframework.data.elasticsearch.annotations.Document;

/**
 	* 设备
 	*/
@Entity
@Table(name = "tab4_device")
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
@Document(indexName = "device")
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class Device extends AbstractAuditingEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Identity-generated and null until insert; equals, hashCode and the devId default depend on
     * it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /**
     * 设备ID，为空时按 "B" + 9位id 生成
     * devId是业务ID，id是PK
     */
    @Column(name = "dev_id", nullable = true)
    private String devId;
    
    /**
     * 设备类型，默认值为1
     */
    @Column(name = "dev_type", nullable = false)
    private Integer devType=1;

    @NotNull
    @Column(name = "host_ip", nullable = false)
    private String hostIp;

    @Column(name = "dev_name")
    private String devName;

    @Column(name = "dept_code")
    private String deptCode;
    
    @Column(name = "tag")
    private String tag;

    @Column(name = "cmd_approv")
    private String cmdApprov;
    
    @Column(name = "remark")
    private String remark;

    @Column(name = "host_mac")
    private String hostMac;
    
    @Column(name = "host_ip_1")
    private String hostIp1;
    
        
    /**
     * No mappedBy, so this set is mapped on its own and not through ProtocalDefine.device; setting
     * one side does not fill the other. With cascade ALL and orphanRemoval, a definition removed
     * from the set is deleted at flush.
     */
    @OneToMany(cascade= CascadeType.ALL, orphanRemoval=true, fetch=FetchType.EAGER)
	private Set<ProtocalDefine> protocalDefines = new HashSet<ProtocalDefine>();
    
    /**
     * Inverse side: the link is stored from each Devaccount's device field, so an account added
     * here also needs setDevice(this). Cascade ALL saves and deletes the accounts along with the
     * device.
     */
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "device", fetch = FetchType.EAGER)
    private Set<Devaccount> devaccounts = new HashSet<>();
   	
   
   	/**
   	 * Not stored; getProtocalList clears and refills it on every call.
   	 */
   	@Transient
    @JsonSerialize
   	private Set<String> protocalList = new HashSet<>();
    
    
   	/**
   	 * Like the other two totals, any value from its setter lasts only until the matching getter
   	 * recomputes it.
   	 */
   	@Transient
    @JsonSerialize
    private int totalDevaccounts=0;
    
    @Transient
    @JsonSerialize
    private int totalUsers=0;
    
    
    @Transient
    @JsonSerialize
    private int totalUsergroups=0;
    
    @Lob
    @Column(name = "host_config")
    private String hostConfig;
    
    
    
	public Device() {
		super();
	}

	public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTag() {
        return tag;
    }

    public Device tag(String tag) {
        this.tag = tag;
        return this;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Sets the inherited activated flag and returns this typed as Device, so a chain such as
     * device.actived(true).tag(t) keeps Device methods available.
     */
    @Override
    public Device actived(Boolean actived) {
    	super.setActivated(actived);
    	return this;
    }


    public String getRemark() {
        return remark;
    }

    public Device remark(String remark) {
        this.remark = remark;
        return this;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Same rule as Devaccount.equals: a non-null id and the same runtime class are needed, and
     * hashCode is 0 until the id is assigned.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Device device = (Device) o;
        if (device.getId() == null || getId() == null) {
            return false;
        }
        return Objects.equals(getId(), device.getId());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getId());
    }

	public String getDevId() {
		return devId;
	}

	public void setDevId(String devId) {
		this.devId = devId;
	}
	
    public Integer getDevType() {
		return devType;
	}
	
	
	public void setTotalDevaccounts(int totalDevaccounts) {
		this.totalDevaccounts = totalDevaccounts;
	}

	public void setTotalUsers(int totalUsers) {
		this.totalUsers = totalUsers;
	}

	public void setTotalUsergroups(int totalUsergroups) {
		this.totalUsergroups = totalUsergroups;
	}

	public void setDevType(Integer devType) {
		this.devType = devType;
	}

	public String getHostIp() {
		return hostIp;
	}

	public void setHostIp(String hostIp) {
		this.hostIp = hostIp;
	}

	public String getDevName() {
		return devName;
	}

	public void setDevName(String devName) {
		this.devName = devName;
	}


	public String getDeptCode() {
		return deptCode;
	}

	public void setDeptCode(String deptCode) {
		this.deptCode = deptCode;
	}

	public String getCmdApprov() {
		return cmdApprov;
	}

	public void setCmdApprov(String cmdApprov) {
		this.cmdApprov = cmdApprov;
	}



	public String getHostMac() {
		return hostMac;
	}

	public void setHostMac(String hostMac) {
		this.hostMac = hostMac;
	}

	public String getHostIp1() {
		return hostIp1;
	}

	public void setHostIp1(String hostIp1) {
		this.hostIp1 = hostIp1;
	}



	public String getHostConfig() {
		return hostConfig;
	}

	public void setHostConfig(String hostConfig) {
		this.hostConfig = hostConfig;
	}



	public Set<ProtocalDefine> getProtocalDefines() {
		return protocalDefines;
	}

	/**
	 * On a loaded Device, Hibernate tracks orphans through the original collection instance, so
	 * clear and refill the set from getProtocalDefines rather than passing a new one here.
	 */
	public void setProtocalDefines(Set<ProtocalDefine> protocalDefines) {
		this.protocalDefines = protocalDefines;
	}

	public Set<Devaccount> getDevaccounts() {
		return devaccounts;
	}

	public void setDevaccounts(Set<Devaccount> devaccounts) {
		this.devaccounts = devaccounts;
	}

	public void setProtocalList(Set<String> protocalList) {
		this.protocalList = protocalList;
	}

	public int getTotalDevaccounts() {
		totalDevaccounts = this.devaccounts.size();
		return totalDevaccounts;
	}



	/**
	 * Sums getUsersTotal over the accounts, so a user linked to two accounts counts twice;
	 * example: accounts with 2 and 3 users give 5.
	 */
	public int getTotalUsers() {
		totalUsers = 0;
		for (Devaccount devaccount : this.devaccounts) {
			totalUsers+=devaccount.getUsersTotal();
		}
		return totalUsers;
	}



	public int getTotalUsergroups() {
		totalUsergroups = 0;
		for (Devaccount devaccount : this.devaccounts) {
			totalUsergroups+=devaccount.getUserGroupsTotal();
		}
		return totalUsergroups;
	}



	/**
	 * Built from the accounts' protocol strings, not from protocalDefines; accounts with "ssh",
	 * "ssh" and "rdp" give two entries. The same set instance is cleared on each call, so a set
	 * returned earlier changes too.
	 */
	public Set<String> getProtocalList() {
		this.protocalList.clear();
		for (Devaccount devaccount : this.getDevaccounts()) {
			protocalList.add(devaccount.getProtocol());
		}
		return protocalList;
	}
	
	@PrePersist
	@PostPersist
	@PreUpdate
	private void fillDefaults() {
		
		// Covers a null passed to setDevType, which the field initializer alone would not.
		if(devType==null) {
			devType=1;
		}
		
		// Example: id 7 with a blank devId gives "B000000007". As with Devaccount, the id is
		// null before the insert, so the code is filled in right after it.
		if(StringUtils.isEmpty(devId) && id!=null){
			devId = "B" + String.format("%09d", id);	
		}
		
	}

	@Override
	public String toString() {
		// Fields print first, then getters run: getProtocalList and the getTotal methods overwrite
		// the transient fields, so their first printed values may be stale. Nested accounts and
		// definitions print only the device id, stopping recursion back here.
		return "Device [id=" + id + ", devId=" + devId + ", devType=" + devType + ", hostIp=" + hostIp + ", devName="
				+ devName + ", deptCode=" + deptCode + ", tag=" + tag + ", cmdApprov=" + cmdApprov + ", remark="
				+ remark + ", hostMac=" + hostMac + ", hostIp1=" + hostIp1 + ", protocalDefines=" + protocalDefines
				+ ", devaccounts=" + devaccounts + ", protocalList=" + protocalList + ", totalDevaccounts="
				+ totalDevaccounts + ", totalUsers=" + totalUsers + ", totalUsergroups=" + totalUsergroups
				+ ", hostConfig=" + hostConfig + ", getId()=" + getId() + ", getTag()=" + getTag() + ", getRemark()="
				+ getRemark() + ", hashCode()=" + hashCode() + ", getDevId()=" + getDevId() + ", getDevType()="
				+ getDevType() + ", getHostIp()=" + getHostIp() + ", getDevName()=" + getDevName() + ", getDeptCode()="
				+ getDeptCode() + ", getCmdApprov()=" + getCmdApprov() + ", getHostMac()=" + getHostMac()
				+ ", getHostIp1()=" + getHostIp1() + ", getHostConfig()=" + getHostConfig() + ", getProtocalDefines()="
				+ getProtocalDefines() + ", getDevaccounts()=" + getDevaccounts() + ", getTotalDevaccounts()="
				+ getTotalDevaccounts() + ", getTotalUsers()=" + getTotalUsers() + ", getTotalUsergroups()="
				+ getTotalUsergroups() + ", getProtocalList()=" + getProtocalList() + ", getCreatedBy()="
				+ getCreatedBy() + ", getCreatedDate()=" + getCreatedDate() + ", getLastModifiedBy()="
				+ getLastModifiedBy() + ", getLastModifiedDate()=" + getLastModifiedDate() + ", getActivated()="
				+ getActivated() + ", getDeleted()=" + getDeleted() + ", getClass()=" + getClass() + ", toString()="
				+ super.toString() + "]";
	}



	
	

}
