/*
 * Stores the settings of one protocol on a device: name, port, and four switches for keyboard
 * recording, printer, disk and clipboard. Device creates and deletes these through its cascading
 * protocalDefines set, while the device field here is a separate eager many-to-one mapping kept
 * out of JSON.
 */
package com.teltevik.baoleiji.server.domain;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.springframework.data.elasticsearch.annotations.Document;

/**
 	* 协议参数定义
 	*/
@Entity
@Table(name = "tab4_protocal_define")
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
@Document(indexName = "tab4_protocal_define")
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class ProtocalDefine extends AbstractAuditingEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Identity-generated and null until insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    
    @Column(name="protocal_name")
    private String protocalName; //协议名
    
    /**
     * Integer, so null means no port is stored; no range check is applied here.
     */
    @Column(name="port")
    private Integer port; //协议端口
    
    /**
     * The four switches start as false on new objects, but their setters accept null, so a loaded
     * row may still hold null.
     */
    @Column(name="record_keyboard")
    private Boolean recordKeyboard=false; //记录键盘 默认：false
    
    @Column(name="printer_enable")
    private Boolean printerEnable=false; //打印机启用 默认：false
    
    @Column(name="disk_enable")
    private Boolean diskEnable=false; //磁盘启用 默认：false
    
    @Column(name="clipboard_enable")
    private Boolean clipboardEnable=false; //剪切板 默认：false
    

    @ManyToOne(fetch=FetchType.EAGER)
    @JsonIgnore
    private Device device;
    
    

	public ProtocalDefine() {
		super();
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getProtocalName() {
		return protocalName;
	}

	public void setProtocalName(String protocalName) {
		this.protocalName = protocalName;
	}

	public Integer getPort() {
		return port;
	}

	public void setPort(Integer port) {
		this.port = port;
	}

	public Boolean getRecordKeyboard() {
		return recordKeyboard;
	}

	public void setRecordKeyboard(Boolean recordKeyboard) {
		this.recordKeyboard = recordKeyboard;
	}

	public Boolean getPrinterEnable() {
		return printerEnable;
	}

	public void setPrinterEnable(Boolean printerEnable) {
		this.printerEnable = printerEnable;
	}

	public Boolean getDiskEnable() {
		return diskEnable;
	}

	public void setDiskEnable(Boolean diskEnable) {
		this.diskEnable = diskEnable;
	}

	public Boolean getClipboardEnable() {
		return clipboardEnable;
	}

	public void setClipboardEnable(Boolean clipboardEnable) {
		this.clipboardEnable = clipboardEnable;
	}

	public Device getDevice() {
		return device;
	}

	public void setDevice(Device device) {
		this.device = device;
	}

	// 设备只输出id，避免与Device.toString互相递归
	@Override
	public String toString() {
		return "ProtocalDefine [id=" + id + ", protocalName=" + protocalName + ", port=" + port + ", recordKeyboard="
				+ recordKeyboard + ", printerEnable=" + printerEnable + ", diskEnable=" + diskEnable
				+ ", clipboardEnable=" + clipboardEnable + ", device=" + (device != null ? device.getId() : null) + "]";
	}


}
