/*
 * Exercises both services against an in-memory H2 database loaded from schema and data scripts
 * before each test. Each test reads results through the services or a direct query on entry 1.
 */
package kd.scmc.sm.mservice;

import static org.junit.Assert.*;

import java.sql.*;
import java.util.*;
import org.junit.*;

public class ServicesTest {
    Connection con;
    DeliverControlService deliver;
    SalWbService wb;

    @Before
    public void open() throws SQLException {
        // An unnamed mem database belongs to this connection alone, so every test starts from
        // freshly loaded data; the escaped semicolon separates the two RUNSCRIPT commands inside
        // the URL.
        con = DriverManager.getConnection("jdbc:h2:mem:;INIT=RUNSCRIPT FROM 'classpath:schema.sql'\\;RUNSCRIPT FROM 'classpath:data.sql'");
        deliver = new DeliverControlServiceImpl(con);
        wb = new SalWbServiceImpl(con);
    }

    int outQty() throws SQLException {
        ResultSet rs = con.createStatement().executeQuery("select outqty from sm_salorderentry where id=1");
        rs.next();
        return rs.getInt(1);
    }

    /**
     * The row has id 50 and controltype "1", so the quantity cap applies and any failure is keyed
     * 50.
     */
    static List<Map<String, Object>> out(long entry, int qty) {
        return List.of(Map.of("id", 50L, "srcentryid", entry, "qty", qty, "controltype", "1"));
    }

    static List<Map<String, Object>> ids(Object... ids) {
        // Every item carries amount 2.5, which only wbSORevCfm binds.
        return Arrays.stream(ids).map(id -> Map.of("id", id, "amount", 2.5)).toList();
    }

    @Test
    public void auditAddsOutQty() throws SQLException {
        // An empty map means no row failed.
        assertEquals(Map.of(), deliver.executeOpRecController("audit", "审核", out(1, 4)));
        assertEquals(4, outQty());
    }

    @Test
    public void unauditTakesOutQtyOff() throws SQLException {
        deliver.executeOpRecController("audit", "审核", out(1, 4));
        // Audit adds 4 and unaudit takes off 3, leaving 4 - 3 = 1.
        deliver.executeOpRecController("unaudit", "反审核", out(1, 3));
        assertEquals(1, outQty());
    }

    @Test
    public void auditOverQtyUnderControlOrOfMissingEntryIsRefused() throws SQLException {
        // Entry 1 has qty 10, so 11 exceeds it and the refused update leaves outqty at 0.
        assertEquals(Map.of(50L, "审核失败：超出订单数量"), deliver.executeOpRecController("audit", "审核", out(1, 11)));
        assertEquals(0, outQty());
        assertEquals(Map.of(50L, "审核失败：分录不存在"), deliver.executeOpRecController("audit", "审核", out(9, 1)));
        // Controltype "0" lifts the cap, so the same 11 is accepted.
        assertEquals(Map.of(), deliver.executeOpRecController("audit", "审核", List.of(Map.of("id", 50L, "srcentryid", 1L, "qty", 11, "controltype", "0"))));
    }

    @Test
    public void negativeBill() {
        // To pass, bill 100's groups must hold at least two rows, bill 102's exactly one, and bill
        // 103 must be in none.
        assertTrue(deliver.isNegativeBill(100L, false));
        assertTrue(deliver.isNegativeBill(102L, true));
        assertFalse(deliver.isNegativeBill(102L, false));
        assertFalse(deliver.isNegativeBill(103L, true));
    }

    @Test
    public void fulfilmentBasisIsTheOrdersEntries() throws Exception {
        assertTrue(wb.wbSOAr(ids(1L)).get("data").toString().startsWith("[{id=1, orderid=1, materialid=1, qty=10.0000, outqty=0.0000, price=8.0000, amount=80.0000}, {id=2,"));
    }

    @Test
    public void revenueConfirmationAddsTheAmount() throws Exception {
        // Two calls each add 2.5, so the asserted 5 needs confirmamount to start at 0.
        wb.wbSORevCfm(ids(2L));
        assertTrue(wb.wbSORevCfm(ids(2L)).get("data").toString().contains("confirmamount=5.0000,"));
    }

    @Test
    public void receivableAndRefundAreSums() throws Exception {
        assertEquals("[{id=1, receivable=95.0000, refund=5.0000}]", wb.wbSOAmount(ids(1L)).get("data").toString());
    }

    @Test
    public void salOrderEntriesById() {
        assertEquals(2L, wb.getSalOrderEntrys(ids(2L)).get(0).get("id"));
    }

    @Test
    public void missingOrdersGivePartialOrFail() throws Exception {
        // Order 1 is found and order 9 is not, so one of two items fails and the status is
        // partial.
        Map<String, Object> r = wb.wbSOAmount(ids(1L, 9L));
        assertEquals(List.of("partial", "9不存在", "NOT_FOUND"), List.of(r.get("status"), r.get("message"), r.get("errorCode")));
        assertEquals("success", wb.wbSOAr(ids(1L)).get("status"));
        // An update of a missing entry returns no rows, so the only item fails and the status is
        // fail.
        assertEquals("fail", wb.wbSORevCfm(ids(9L)).get("status"));
    }
}
