/*
 * Gives the activity one DataBase for its lifetime: onCreate builds it, then calls createDatabase
 * before openDatabase, and onDestroy closes it. Any checked failure is rethrown unchecked, so the
 * activity does not go on without the database.
 */
package info.dalmedor.navvp;

import android.app.Activity;
import android.os.Bundle;

import info.dalmedor.navvp.database.DataBase;

import java.io.IOException;
import java.sql.SQLException;

public class MainActivity extends Activity {

    private DataBase dataBase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBase = new DataBase(this);
        try {
            dataBase.createDatabase();
            dataBase.openDatabase();
        } catch (IOException | SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // Closed before super.onDestroy so the database is released while the activity is
            // still being torn down.
            dataBase.closeDataBase();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        super.onDestroy();
    }
}
