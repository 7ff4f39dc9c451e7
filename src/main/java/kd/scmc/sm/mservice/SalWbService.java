package kd.scmc.sm.mservice;

import java.util.List;
import java.util.Map;

/**
 * 收入财务外部接口业务逻辑层
 */
public interface SalWbService {

    /**
     * 收入财务接口-提供订单履约依据接口
     * 提供订单履约依据接口
     * @return 返回部分成功或者全部成功的数据（包含状态、消息、错误码、履约依据数据列表）
     */
    public Map<String,Object> wbSOAr(final List<Map<String,Object>> lists) throws Exception;

    /**
     * 收入财务外部接口--订单收入确认接口
     * @param lists
     * @throws Exception
     */
    public Map<String,Object> wbSORevCfm(final List<Map<String,Object>> lists) throws Exception;

    /**
     * 收入财务外部接口--获取应收和退款金额
     * @param lists
     * @throws Exception
     */
    public Map<String,Object> wbSOAmount(final List<Map<String,Object>> lists) throws Exception;



    /**
     * 获取销售分录明细数据
     * @param lists 销售分录的ID
     */
    public List<Map<String,Object>> getSalOrderEntrys(final List<Map<String,Object>> lists);
}
