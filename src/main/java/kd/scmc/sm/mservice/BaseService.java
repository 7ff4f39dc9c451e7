/*
 * Gives the services one shared helper that binds positional arguments into a prepared statement,
 * runs it, and turns the result into a list of maps. Both implementations call query for every
 * read, and for every update written as a select over a final table.
 */
package kd.scmc.sm.mservice;

import java.sql.*;
import java.util.*;

/** Runs SQL with parameters on the platform's database; an update runs as "select ... from final table(update ...)". */
abstract class BaseService {
    /**
     * The connection is supplied by the caller and never closed here, so one connection serves
     * every query this object runs.
     */
    final Connection con;

    BaseService(Connection con) {
        this.con = con;
    }

    /** rows keyed by lower-case column names */
    List<Map<String, Object>> query(String sql, Object... args) {
        try (PreparedStatement ps = con.prepareStatement(sql)) {
            // JDBC parameters are numbered from 1, so args[0] fills the first "?" in the SQL.
            for (int i = 0; i < args.length; i++) ps.setObject(i + 1, args[i]);
            ResultSet rs = ps.executeQuery();
            ResultSetMetaData md = rs.getMetaData();
            List<Map<String, Object>> rows = new ArrayList<>();
            while (rs.next()) {
                Map<String, Object> row = new LinkedHashMap<>();
                // Column labels include aliases such as "n" or "receivable", and they are
                // lower-cased so callers can use keys like get("n") whatever case the database
                // reports.
                for (int i = 1; i <= md.getColumnCount(); i++) row.put(md.getColumnLabel(i).toLowerCase(), rs.getObject(i));
                rows.add(row);
            }
            return rows;
        } catch (SQLException e) {
            // SQLException is wrapped unchecked, so any database failure ends the whole call
            // without partial results being returned.
            throw new IllegalStateException(e);
        }
    }
}
