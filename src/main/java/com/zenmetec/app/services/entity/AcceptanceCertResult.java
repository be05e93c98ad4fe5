package com.zenmetec.app.services.entity;

/**
 * 
 * 受理证明申请查询
 * 
 */
public class AcceptanceCertResult
{
    /** 申请人 */
    public String sqr;

    /** 申请号 */
    public String slpz;

    /** 申请凭证类型描述 */
    public String slpzlxStr;

    /** 业务类型 */
    public String gnid;

    /** 业务类型描述 */
    public String gnidStr;

    /** 申请时间 */
    public String tyzd1;

    /** 打印次数 */
    public String tyzd2;

    /** 受理凭证内码 */
    public String lsh;

    /**
     * This field has no description. Like every field here it is public with no accessor, so its
     * name is the whole contract.
     */
    public String wwlsh;

    /**机构**/
    public String fzjg;

    /**机构名称**/
    public String fzjgStr;
}
