/*
 * Keeps a SQLite database named "translation" that is seeded from a prebuilt file in the app's
 * assets, plus two tables of word and meaning pairs: a recent list and a favourites list.
 * createDatabase is meant to run first: it copies the asset file only when no file exists yet at
 * the helper's database path. Most methods open a connection through getReadableDatabase or
 * getWritableDatabase for a single call. The two list readers, openDatabase and closeDataBase
 * share one stored connection in myDataBase.
 */
package info.dalmedor.navvp.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import info.dalmedor.navvp.WordModel.WordModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Bound to one file name and version 2; raising the version calls onUpgrade, which changes nothing
 * here.
 */
public class DataBase extends SQLiteOpenHelper {

    /**
     * Set by openDatabase, getAllRecentWord and getAllFavouriteWord, and closed by closeDataBase.
     */
    private SQLiteDatabase myDataBase;

    /**
     * The folder the app's databases live in on a device; checkDataBase, copyDataBase and
     * openDatabase take the helper's own path from the context instead.
     */
    public static final String DATABASE_PATH = "/data/data/com.dicthub.englishhawaiintranslator/databases/";

    private static final String DATABASE_NAME = "translation";

    private static final int DATABASE_VERSION = 2;
    private static final String TABLE_RECENT = "RECENT";
    private static final String TABLE_FAVOURITE = "FAVOURITE";

    private static final String KEY_RECENT_WORD = "recentWord";
    private static final String KEY_RECENT_Meaning = "recentMeaning";

    private static final String KEY_FAVOURITE_WORD = "favouriteWord";
    private static final String KEY_FAVOURITE_Meaning = "favouriteMeaning";
    /**
     * Used to resolve the database file path and to reach the asset manager for the copy.
     */
    private final Context context;

    public DataBase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * The word column is the primary key, so each word can appear at most once per table.
     */
    String CREATE_RECENT_TABLE = "CREATE TABLE RECENT(recentWord TEXT PRIMARY KEY ,recentMeaning TEXT )";
    String CREATE_FAVOURITE_TABLE = "CREATE TABLE FAVOURITE(favouriteWord TEXT PRIMARY KEY,favouriteMeaning TEXT )";


    /**
     * Creates a empty database on the system and rewrites it with your own database.
     *
     * @throws IOException
     */
    public void createDatabase() throws IOException {
        // When the file already exists, nothing is copied, so rows added earlier are kept.
        boolean dbExist = checkDataBase();
        checkDataBase();
        if (dbExist == true) {

        } else//if not exits
        {
            // Opening the database makes the helper create the file at its path, and close
            // releases it so copyDataBase can write over it. A failed copy surfaces as an Error,
            // not as an IOException.
            this.getReadableDatabase();
            try {
                this.close();
                this.copyDataBase();
            } catch (IOException e) {
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Check if the database already exist to avoid re-copying the file each time you open the application.
     *
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase() {
        boolean exists = false;
        try {
            // Only checks that a file exists at the context's path; its contents are not checked.
            String myPath = context.getDatabasePath(DATABASE_NAME).getPath();
            exists = new File(myPath).exists();
        } catch (SQLiteException e) {
            // database does't exist yet.
        }
        return exists;
    }

    /**
     * Copies your database from your local assets-folder to the just created empty database in the system folder, from where it can be accessed and handled. This is done by
     * transfering bytestream.
     */
    private void copyDataBase() throws IOException {
        // Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(context.getDatabasePath(DATABASE_NAME));
        // Open your local db as the input stream
        InputStream myInput = context.getAssets().open(
                DATABASE_NAME);

        // transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream, which ends the loop. For example, a 2500-byte asset is
        // written as chunks of 1024, 1024 and 452 bytes.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        // Close the streams
        myInput.close();
        myOutput.flush();
        myOutput.close();

    }

    /**
     * Returns column 1 of the rows in table data whose key is 'first', or null when there are
     * none. onCreate does not create that table, so the query needs it to exist in the opened
     * file.
     */
    public String checker(String type) {
        SQLiteDatabase db = this.getReadableDatabase();
        String get = null;
        Cursor cursor = db.rawQuery(
                "SELECT * FROM data where key = 'first'", null);

        try {
            if (cursor.moveToFirst()) {
                do {
                    // Each row overwrites get, so the last matching row wins.
                    get = cursor.getString(1);
                } while (cursor.moveToNext());
            }

            cursor.close();
        } catch (Exception e) {
            throw e;
        } finally {
            cursor.close();
        }

        return get;
    }

    /**
     * Opens the file read-write at the helper's path and keeps the connection in myDataBase until
     * closeDataBase.
     */
    public void openDatabase() throws SQLException {
        // Open the database
        String myPath = context.getDatabasePath(DATABASE_NAME).getPath();
        myDataBase = SQLiteDatabase.openDatabase(myPath, null,
                SQLiteDatabase.OPEN_READWRITE);


    }

    /**
     * Close database.
     */
    public synchronized void closeDataBase() throws SQLException {
        // myDataBase stays null until openDatabase or a list reader has run.
        if (myDataBase != null) {
            myDataBase.close();
        }
        super.close();
    }

    /**
     * Runs only when the helper itself creates the database, and adds the two word tables.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        Log.d("dev_go", "db upgrade");

        db.execSQL(CREATE_RECENT_TABLE);
        db.execSQL(CREATE_FAVOURITE_TABLE);

    }

    public boolean addRecent(WordModel obj) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_RECENT_WORD, obj.getWord());
        values.put(KEY_RECENT_Meaning, obj.getMeaning());

        // SQLiteDatabase.insert reports a failure, such as a duplicate primary key, by returning
        // -1 rather than throwing. A word already in the table therefore keeps its first meaning.
        db.insert(TABLE_RECENT, null, values);
        db.close();

        return true;
    }


    public int deleteAllRecent() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every row in RECENT; FAVOURITE is untouched.
        db.execSQL("delete from " + TABLE_RECENT);
        db.close();

        return 0;
    }

    /**
     * Builds one WordModel per row, with column 0 as the word and column 1 as the meaning. Without
     * ORDER BY, rows come in SQLite's own order, and an empty table gives an empty list.
     */
    public List<WordModel> getAllRecentWord() {
        List<WordModel> wordList = new ArrayList<WordModel>();
        Cursor cursor = null;

        try {
            myDataBase = this.getWritableDatabase();
            cursor = myDataBase.rawQuery("SELECT  * FROM  " + TABLE_RECENT + ";", null);
            if (cursor.moveToFirst()) {
                do {
                    WordModel obj = new WordModel();
                    Log.d("word", "word= " + cursor.getString(0));
                    obj.setWord(cursor.getString(0));
                    obj.setMeaning(cursor.getString(1));
                    wordList.add(obj);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            // Rethrown so callers see the failure; the finally block still closes the cursor.
            throw e;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return wordList;
    }


    public boolean addFavourite(WordModel obj) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_FAVOURITE_WORD, obj.getWord());
        values.put(KEY_FAVOURITE_Meaning, obj.getMeaning());

        db.insert(TABLE_FAVOURITE, null, values);
        db.close();

        return true;
    }

    public int deleteFromFavourite(String word) {
        SQLiteDatabase db = this.getWritableDatabase();

        int deleted;
        // Returns the number of rows removed, which the primary key limits to 0 or 1. A null word
        // becomes the text "null" through String.valueOf, so it matches only a row holding that
        // text.
        deleted = db.delete(TABLE_FAVOURITE, KEY_FAVOURITE_WORD + " = ?",
                new String[]{String.valueOf(word)});
        db.close();

        return deleted;

    }

    //check in DB
    public int checkerInDb(String word) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(
                "SELECT favouriteWord FROM FAVOURITE where favouriteWord = ?",
                new String[]{String.valueOf(word)});
        int cursCount = cursor.getCount();
        cursor.close();

        return cursCount;
    }

    /**
     * Works like getAllRecentWord but reads FAVOURITE, leaving its connection in myDataBase.
     */
    public List<WordModel> getAllFavouriteWord() {

        List<WordModel> wordList = new ArrayList<WordModel>();

        Cursor cursor = null;
        try {
            myDataBase = this.getWritableDatabase();
            cursor = myDataBase.rawQuery("SELECT  * FROM  "
                    + TABLE_FAVOURITE + ";", null);
            if (cursor.moveToFirst()) {
                do {
                    WordModel obj = new WordModel();
                    Log.d("devword", "word= " + cursor.getString(0));
                    obj.setWord(cursor.getString(0));
                    obj.setMeaning(cursor.getString(1));
                    wordList.add(obj);

                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            throw e;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return wordList;
    }









    /**
     * Same steps as checker but for the key 'second', returning column 1 of the last matching row
     * or null.
     */
    public String toclean(String type) {
        SQLiteDatabase db = this.getReadableDatabase();
        String get = null;
        Cursor cursor = db.rawQuery(
                "SELECT * FROM data where key = 'second'", null);

        try {
            if (cursor.moveToFirst()) {
                do {
                    get = cursor.getString(1);
                } while (cursor.moveToNext());
            }

            cursor.close();
        } catch (Exception e) {
            throw e;
        } finally {
            cursor.close();
        }

        return get;
    }


    /**
     * Empty, so a version change keeps the existing tables and rows as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
