/*
 * Maps one row of table tb_hot_recommend for ORMLite; the fields are public, so callers read and
 * write them directly with no accessors.
 */
package com.zenmetec.app.services.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.zenmetec.app.support.AppPreferences;

/**
 * Description: 热门推荐内容
 */
@DatabaseTable(tableName = "tb_hot_recommend")
public class HotRecResult {
	/**
	 * Filled in by the database when the row is inserted; a new object keeps 0 until then.
	 */
	@DatabaseField(generatedId = true)
	public long id;
    @DatabaseField
	public String bh;// 编号 唯一标识热门推荐记录id
	@DatabaseField
    public String xwbt;// 热门推荐记录的标题，列表中直接显示的标题
	@DatabaseField
    public String xwtp;// 热门推荐记录中定义的可选图片。没有图片的显示默认图片即可。
	@DatabaseField
    public String cjsj; // 创建时间   yyyyMMddhhmmss 
	@DatabaseField
    public int isRead = 0; // 0标示未读 ，1标示已读
	@DatabaseField
	public int hasDeleted = 0; //0标示未删除 ，1标示以删除 
	/**
	 * Evaluated every time an instance is constructed, so it takes whatever AppPreferences holds
	 * at that moment.
	 */
	@DatabaseField
	public String ck = AppPreferences.getInstance().getProfileImg();
    @DatabaseField
	public String xwlj;//用于查询网络，获取具体新闻内容的URL地址 
}
