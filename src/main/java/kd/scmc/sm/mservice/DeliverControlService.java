package kd.scmc.sm.mservice;

import java.util.List;
import java.util.Map;

/**
 * 出库控制的doOp业务处理方法
 */
public interface DeliverControlService {
    /**
     * 出库控制的doOp业务处理方法
     * @param opKey 操作编码
     * @param opName 操作名称
     * @param billData 出库控制单的数据（包含控制类型）
     */
    public Map<Long, String> executeOpRecController(final String opKey, final String opName, final List<Map<String, Object>> billData);

    /**
     * 根据单据ID,判断该单据是否包含冲销关系
     * @param billId
     * @param isCurrentId true:仅当前单据有冲销关系即可；false:必须存在一组冲销关系
     */
    public boolean isNegativeBill(final Long billId,boolean isCurrentId);
}
