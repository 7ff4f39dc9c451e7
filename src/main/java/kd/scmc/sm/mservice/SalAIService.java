package kd.scmc.sm.mservice;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * Sales-side operations, all taking and returning plain maps and lists rather than entities: price
 * inquiry by organization, customer and materials; creating delivery notices from sales orders,
 * then submitting and auditing them by id; and lookups of organizations, customers, bill and
 * business types, currencies, exchange rate tables, line types, materials and units. The list
 * lookups take page, pageSize, keyword and fields, and most are scoped by sales organization.
 */
public interface SalAIService {

    /**
     * 询价
     * @param orgId
     * @param custId
     * @param matIds
     */
    List<Map<String, Object>> querySalePrice(Long orgId, Long custId, Set<Long> matIds);


    /**
     * 创建发货通知单
     * @param saleOrders
     */
    List<Map<String, Object>> pushOrderToDeliverNotice(List<Map<String, Object>> saleOrders);


    /**
     * 提交发货通知单
     * @param ids
     */
    Map<String, Object> submitDeliverNotice(List<Long> ids);


    /**
     * 审核发货通知单
     * @param ids
     */
    Map<String, Object> auditDeliverNotice(List<Long> ids);

    /**
     * 查询销售订单
     * @param filters
     */
    List<Map<String, Object>> querySalOrder(List<Map<String, Object>> filters);

    /**
     * 查询发货通知单
     * @param filters
     */
    List<Map<String, Object>> queryDeliverNotice(List<Map<String, Object>> filters);

    /**
     * Builds an order from the info map and returns it as a DynamicObject. It is the only method
     * here whose result is an entity rather than maps.
     */
    DynamicObject createDefaultOrder(Map<String, Object> info);

    /**
     * 获取当前用户第一个帐号（业务人员）的有效组织作为销售组织,如果为空,就第一条销售组织
     */
    public Map<String, Object> queryDefaultSalOrg();
    /**
     * 获取当前用户第一个帐号的有效组织列表作为销售组织列表
     */
    public Map<String,Object> querySalOrgList(Integer page,Integer pageSize, String keyword,String fields);

    /**
     * 查询当前销售组织下的客户
     * @param salOrgId
     * @param page
     * @param pageSize
     * @param keyword
     */
    public Map<String,Object> queryCustomerList(Long salOrgId,Integer page,Integer pageSize, String keyword,String fields);

    /**
     * 查询单据类型
     * @param entityNumber
     */
    public List<Map<String, Object>> queryBillTypes(String entityNumber);

    /**
     * 查询业务类型
     * @param salOrgId
     */
    public List<Map<String, Object>> queryBizTypes(String billTypeId,Long salOrgId);
    /**
     * 查询币别
     * @param page
     * @param pageSize
     * @param keyword
     * @param fields
     */
    public Map<String,Object> queryCurrencyList(Long salOrgId,Integer page,Integer pageSize, String keyword,String fields);

    /**
     * 查询汇率类型
     * @param page
     * @param pageSize
     * @param keyword
     * @param fields
     */
    public Map<String,Object> queryExRateTableList(Long salOrgId,Integer page,Integer pageSize, String keyword,String fields);

    /**
     * 查询交易行类型
     * @param salOrgId
     * @param page
     * @param pageSize
     * @param keyword
     * @param fields
     */
    public Map<String,Object> queryLineTypeList(Long salOrgId,Integer page,Integer pageSize, String keyword,String fields);

    /**
     * 查询物料
     * @param salOrgId
     * @param customerId
     * @param groupId
     * @param page
     * @param pageSize
     * @param keyword
     * @param fields
     */
    public Map<String,Object> queryMaterialList(Long salOrgId,Long customerId,Long groupId,Long priceListId,Integer page,Integer pageSize, String keyword,String fields);

    /**
     * 查询物料信息
     * @param salOrgId
     * @param customerId
     * @param priceListId
     * @param materialIds
     */
    public List<Map<String,Object>> queryMaterialByIds(Long salOrgId,Long customerId,Long currencyId,Long priceListId,List<Long> materialIds);

    /**
     * 查询计价单位
     * @param materialId
     * @param salOrgId
     * @param page
     * @param pageSize
     * @param keyword
     * @param fields
     */
    public Map<String,Object> queryUnitList(Long materialId,Long salOrgId,Integer page,Integer pageSize, String keyword,String fields);
}
