/*
 * Plain holder for one service item's display data: title, ratio, name, code, type, status,
 * remark, address and phone. Each field is read and written only through its own getter and
 * setter, with nothing computed or checked, so null strings are stored as given.
 */
package com.zenmetec.app.manager.entity;

public class ItemDetailEntity{
	private static final long serialVersionUID = 1L;
    // 标题
    private String title;
    // 比例
    private float ratio;
    // 服务项名称
    private String name;
    // 服务项代码
    private String code;
    // 服务项类型
    private String type;
    // 服务项状态
    private String status;
    // 服务项摘要
    private String remark;
    //联系地址
    private String address;
    private String phone;
    
    public String getName() {
        return name;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    public String getCode() {
        return code;
    }
    
    public void setCode(String code) {
        this.code = code;
    }
    
    public String getType() {
        return type;
    }
    
    public void setType(String type) {
        this.type = type;
    }
    
    public String getStatus() {
        return status;
    }
    
    public void setStatus(String status) {
        this.status = status;
    }
    
    public String getRemark() {
        return remark;
    }
    
    public void setRemark(String remark) {
        this.remark = remark;
    }

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Returns 0.0 until setRatio is called, because an unset float field defaults to zero.
	 */
	public float getRatio() {
		return ratio;
	}

	/**
	 * No range check is made, so negative values or values above 1 are kept unchanged.
	 */
	public void setRatio(float ratio) {
		this.ratio = ratio;
	}

}
