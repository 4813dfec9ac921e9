/*
 * Maps one row of table tab4_session_history to a JPA entity that is cached in the Hibernate
 * second-level cache and indexed in the Elasticsearch index sessionhistory. It holds ppno,
 * dest_ip, label, system, port, source address, login and logout times, session type, channel,
 * access node, log file, plaintext, keyboard, peccancy, authority status, state, a download flag
 * and ext1. It also links to the User it belongs to. Unlike Purview and Userpurview, it does not
 * extend AbstractAuditingEntity, and its identity rests on the database-generated id alone.
 */
package com.teltevik.baoleiji.server.domain;

import java.io.Serializable;
import java.time.Instant;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.springframework.data.elasticsearch.annotations.Document;

@Entity
@Table(name = "tab4_session_history")
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
@Document(indexName = "sessionhistory")
public class Sessionhistory implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null until the database assigns it on insert (IDENTITY); equals and hashCode depend on it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    @Column(name = "ppno")
    private String ppno;

    /**
     * The property keeps the underscore in its name through field, getter, setter and fluent
     * setter. JPQL and Jackson therefore both see it as dest_ip, and renaming the field changes
     * both.
     */
    @Column(name = "dest_ip")
    private String dest_ip;

    @Column(name = "label")
    private String label;

    @Column(name = "system")
    private String system;
    
    @Column(name = "acc_id")
    private String accId;

    @Column(name = "src_ip")
    private String srcIp;

    @Column(name = "port")
    private Integer port;

    @Column(name = "remark")
    private String remark;

    @Column(name = "login_time")
    private Instant loginTime;

    @Column(name = "logout_time")
    private Instant logoutTime;

    @Column(name = "session_type")
    private Integer sessionType;

    @Column(name = "channel")
    private String channel;
    
    @Column(name = "access_node")
    private String accessNode;
    
    @Column(name = "log_file")
    private String logFile;
    
    @Column(name = "plaintext")
    private String plaintext;

    @Column(name = "keyboard")
    private String keyboard;
    
    @Column(name = "peccancy")
    private String peccancy;
    
    @Column(name = "authority_status")
    private String authorityStatus;
    
    /**
     * Wrapper types here and on sessionType, port and download let the column be null, so callers
     * unboxing them must check for null first.
     */
    @Column(name = "state")
    private Integer state;
    
    @Column(name = "download")
    private Boolean download;
    
    @Column(name = "ext_1")
    private String ext1;
    
    /**
     * No fetch type or join column is given, so JPA defaults apply: the User is loaded eagerly
     * with each session, and the foreign key column name is derived from the field name user.
     */
    @ManyToOne
    private User user;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPpno() {
        return ppno;
    }

    /**
     * Fluent setters like this one assign the value and return this for chaining. accId, srcIp,
     * loginTime, logoutTime, sessionType, accessNode, logFile and authorityStatus have only plain
     * setters.
     */
    public Sessionhistory ppno(String ppno) {
        this.ppno = ppno;
        return this;
    }

    public void setPpno(String ppno) {
        this.ppno = ppno;
    }

    public String getDest_ip() {
        return dest_ip;
    }

    public Sessionhistory dest_ip(String dest_ip) {
        this.dest_ip = dest_ip;
        return this;
    }

    public void setDest_ip(String dest_ip) {
        this.dest_ip = dest_ip;
    }

    public String getLabel() {
        return label;
    }

    public Sessionhistory label(String label) {
        this.label = label;
        return this;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getSystem() {
        return system;
    }

    public Sessionhistory system(String system) {
        this.system = system;
        return this;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public Integer getPort() {
        return port;
    }

    public Sessionhistory port(Integer port) {
        this.port = port;
        return this;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    public String getRemark() {
        return remark;
    }

    public Sessionhistory remark(String remark) {
        this.remark = remark;
        return this;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getChannel() {
        return channel;
    }

    public Sessionhistory channel(String channel) {
        this.channel = channel;
        return this;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
    
    public String getPlaintext() {
		return plaintext;
	}

	public Sessionhistory plaintext(String plaintext) {
		this.plaintext = plaintext;
        return this;
	}

	public void setPlaintext(String plaintext) {
		this.plaintext = plaintext;
	}

    public String getKeyboard() {
		return keyboard;
	}

	public Sessionhistory keyboard(String keyboard) {
		this.keyboard = keyboard;
        return this;
	}

	public void setKeyboard(String keyboard) {
		this.keyboard = keyboard;
	}

	public String getPeccancy() {
		return peccancy;
	}

	public Sessionhistory peccancy(String peccancy) {
		this.peccancy = peccancy;
        return this;
	}

	public void setPeccancy(String peccancy) {
		this.peccancy = peccancy;
	}

	public Integer getState() {
		return state;
	}

	public Sessionhistory state(Integer state) {
		this.state = state;
        return this;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	/**
	 * Reads the same field as getDownload; the Boolean may be null.
	 */
	public Boolean isDownload() {
		return download;
	}

	public Sessionhistory download(Boolean download) {
		this.download = download;
        return this;
	}

	public void setDownload(Boolean download) {
		this.download = download;
	}

    public String getExt1() {
        return ext1;
    }

    public Sessionhistory ext1(String ext1) {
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
     * Sets only this side of the many-to-one link; the given User object itself is not changed by
     * this call.
     */
    public Sessionhistory user(User user) {
        this.user = user;
        return this;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Two sessions are equal only when they are the same class and both carry the same non-null
     * id; field contents are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Sessionhistory sessionhistory = (Sessionhistory) o;
        // Unsaved sessions have no id, so each one equals only itself by reference.
        if (sessionhistory.getId() == null || getId() == null) {
            return false;
        }
        return Objects.equals(getId(), sessionhistory.getId());
    }

    /**
     * Hashes only the id. The hash of a new session therefore shifts when its insert assigns an
     * id, so it should not sit in a hash-based collection across that save.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(getId());
    }

    
    public String getAccId() {
		return accId;
	}

	public void setAccId(String accId) {
		this.accId = accId;
	}

	public String getSrcIp() {
		return srcIp;
	}

	public void setSrcIp(String srcIp) {
		this.srcIp = srcIp;
	}

	public Instant getLoginTime() {
		return loginTime;
	}

	public void setLoginTime(Instant loginTime) {
		this.loginTime = loginTime;
	}

	public Instant getLogoutTime() {
		return logoutTime;
	}

	public void setLogoutTime(Instant logoutTime) {
		this.logoutTime = logoutTime;
	}

	public Integer getSessionType() {
		return sessionType;
	}

	public void setSessionType(Integer sessionType) {
		this.sessionType = sessionType;
	}

	public String getAccessNode() {
		return accessNode;
	}

	public void setAccessNode(String accessNode) {
		this.accessNode = accessNode;
	}

	public String getLogFile() {
		return logFile;
	}

	public void setLogFile(String logFile) {
		this.logFile = logFile;
	}

	public String getAuthorityStatus() {
		return authorityStatus;
	}

	public void setAuthorityStatus(String authorityStatus) {
		this.authorityStatus = authorityStatus;
	}

	public Boolean getDownload() {
		return download;
	}

	/**
	 * The user is appended through string concatenation, which calls the User's own toString, or
	 * prints null when no user is set.
	 */
	@Override
    public String toString() {
        return "Sessionhistory [id=" + id + ", ppno=" + ppno + ", dest_ip=" + dest_ip + ", label=" + label
				+ ", system=" + system + ", accId=" + accId + ", srcIp=" + srcIp + ", port=" + port + ", remark="
				+ remark + ", loginTime=" + loginTime + ", logoutTime=" + logoutTime + ", sessionType=" + sessionType
				+ ", channel=" + channel + ", accessNode=" + accessNode + ", logFile=" + logFile + ", plaintext="
				+ plaintext + ", keyboard=" + keyboard + ", peccancy=" + peccancy + ", authorityStatus="
				+ authorityStatus + ", state=" + state + ", download=" + download + ", ext1=" + ext1 + ", user=" + user
				+ "]";
    }
}
