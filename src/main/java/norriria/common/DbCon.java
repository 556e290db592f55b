/*
 * Reads JDBC settings once, when the class loads, from the norriria.common.DB resource bundle and
 * loads the driver class; each getConnection call then opens a connection through DriverManager
 * with those settings. If loading fails, the error is only printed.
 */
package norriria.common;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ResourceBundle;

public class DbCon {
    private static String JDBC_URL = null;
    private static String DB_USER = null;
    private static String DB_PASSWORD = null;
    private static String JDBC_DRIVER = null;

    static{
        try{

        // A missing key makes getString throw MissingResourceException, which the generic catch
        // below prints.
        ResourceBundle rb= ResourceBundle.getBundle("norriria.common.DB");
        JDBC_URL=rb.getString("JDBC_URL");
        JDBC_DRIVER=rb.getString("JDBC_DRIVER");
        DB_USER= rb.getString("USER");
        DB_PASSWORD=rb.getString("PASSWORD");
        if(JDBC_URL != null && JDBC_DRIVER !=null && DB_PASSWORD != null && DB_USER !=null){

            // Loading the driver class lets it register itself with DriverManager before
            // getConnection runs.
            Class.forName(JDBC_DRIVER);
        }else{
            throw new Exception("프로퍼티 파일의 JDBC 정보가 잘못 되었습니다.");
        }
        }catch(ClassNotFoundException e){
            System.out.println(e.toString());
        }catch(Exception e){
            System.out.println(e.toString());
        }
    }
    public Connection getConnection() throws SQLException{
        // Each call opens a new connection, which the caller must close.
        return DriverManager.getConnection(JDBC_URL, DB_USER, DB_PASSWORD);
    }
}
