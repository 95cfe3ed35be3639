/*
 * Holds one process-wide SQLiteDatabase for the database named marshall, opened through DBHelper,
 * and passes query, write and transaction calls straight to it. A Db must be built before any
 * static method is called, because until then the handle is null, and each new Db replaces it.
 */
package com.galletec.zingbusproduction.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class Db {

    private static SQLiteDatabase sqLiteDatabase;

    private DBHelper dbHelper;

    String DB_NAME = "marshall";

    String GUID = "";

    public Db(Context context){
        dbHelper = new DBHelper(context, DB_NAME);
        dbHelper.openDatabase();
        dbHelper.close();
        // This handle comes through SQLiteOpenHelper, so onUpgrade runs here if the stored file's
        // version is below 2.
        sqLiteDatabase = dbHelper.getReadableDatabase();
    }

    //Database
    public static SQLiteDatabase getDb(){
        return sqLiteDatabase;
    }

    //Transaction
    public static void beginTransaction(){
        // Pair it with endTransaction in a finally. endTransaction commits only if
        // setTransactionSuccessful was called in between, and otherwise rolls back.
        sqLiteDatabase.beginTransaction();
    }

    public static void setTransactionSuccessful(){
        sqLiteDatabase.setTransactionSuccessful();
    }

    public static void endTransaction(){
        sqLiteDatabase.endTransaction();
    }

    //Query
    public static Cursor rawQuery(String query){
        return sqLiteDatabase.rawQuery(query,null);
    }

    public static Cursor rawQuery(String query, String[] strings){
        return sqLiteDatabase.rawQuery(query,strings);
    }

    public static void execSql(String strQuery){
        sqLiteDatabase.execSQL(strQuery);
    }

    public static void execSql(String strQuery, String[] strings){
        sqLiteDatabase.execSQL(strQuery,strings);
    }

    public static long insert(String table, String nullColumnHack, ContentValues contentValues){
        return sqLiteDatabase.insert(table,nullColumnHack,contentValues);
    }

    public static int update(String table, ContentValues contentValues, String whereClause, String[] whereArgs){
        return sqLiteDatabase.update(table,contentValues,whereClause,whereArgs);
    }

    public static int delete(String table, String whereClause, String[] args){
        return sqLiteDatabase.delete(table,whereClause,args);
    }
}
