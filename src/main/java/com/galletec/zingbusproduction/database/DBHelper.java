/*
 * Supplies a SQLite database by copying a prebuilt asset into the app's databases folder the first
 * time a name is asked for. After that, SQLiteOpenHelper manages the file at version 2. The
 * constructor sets the shared path and then runs the existence check and the copy. onUpgrade adds
 * the location history table to older files, and exportDatabse copies a file to the public
 * Downloads folder.
 */
package com.galletec.zingbusproduction.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;

public class DBHelper extends SQLiteOpenHelper {
    /**
     * The field is static, so it holds the path set by the most recently built helper, and
     * exportDatabse only finds a file once some constructor has run.
     */
    private static String DB_PATH  = "";
    private String GUID = "";
    private String DB_NAME = "";
    private SQLiteDatabase mDatabase;
    private Context mContext;

    public DBHelper(Context context, String name) {
        // The schema is version 2: opening a file that stores version 1 triggers onUpgrade(1, 2).
        super(context, name, null, 2);
        this.DB_NAME = name;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            DB_PATH = context.getApplicationInfo().dataDir + "/databases/";
        }
        else
        {
            DB_PATH = "/data/data/" + context.getPackageName() + "/databases/";
        }
        this.mContext = context;
        try{
            createDataBase();
        }catch (Exception e){
            // Any failure while checking or copying ends construction with an Error instead of a
            // checked exception.
            Log.e("CONTRA", e.toString()+"  UnableToCreateDatabase");
            throw new Error("UnableToCreateDatabase");
        }
    }

    private void createDataBase(){

        Log.e("created","db");
        boolean databaseExits = checkDatabase();
        if (!databaseExits){
            // Opening through the helper creates an empty file, and its parent directory, at the
            // target path so the copy can overwrite it. Closing first releases that handle.
            this.getReadableDatabase();
            this.close();
            try {
                copyDatabaseFromAssets();
                Log.e("CONTRA", "created");
            }
            catch (IOException e){
                throw new Error("Error creating database");
            }
        }
        else
        {
            Log.e("CONTRA", "Exists "+DB_NAME);
        }

    }

    private void copyDatabaseFromAssets() throws IOException {
        Log.e("copy database","check path "+DB_PATH);
        Log.e("copy database"," FILENAME "+DB_PATH+DB_NAME);
        InputStream myInput = mContext.getAssets().open("marshall.db");
        String outFileName = DB_PATH + DB_NAME;
        OutputStream myOutput = new FileOutputStream(outFileName);
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream, which ends the loop, and each pass writes only the
        // bytes actually read, such as 1024 and then a last 300.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    public boolean openDatabase(){

        String myPath = DB_PATH + DB_NAME;
        File file = new File(myPath);
        // Only an existing regular file is opened. Otherwise mDatabase keeps any earlier value, so
        // the result also reflects a previous successful open.
        if (file.exists() && !file.isDirectory()){
            mDatabase = SQLiteDatabase.openDatabase(myPath,null,SQLiteDatabase.CREATE_IF_NECESSARY);
        }
        return  mDatabase != null;
    }

    private boolean checkDatabase(){

        String myPath = DB_PATH + DB_NAME;
        File file = new File(myPath);
        Log.v("DB_FILE",file+" "+file.exists());
        return  file.exists();
    }
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

       // This runs only when upgrading from version 1 or lower, and IF NOT EXISTS keeps it
       // harmless on a file that already has the table.
       if(newVersion > oldVersion && oldVersion < 2)
       {
           sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS tLocationHistory(tripId TEXT, status TEXT,deviceToken TEXT,lat TEXT,lng TEXT,latlngDate TEXT,distanceToUpcomingStation INTEGER,upcomingStation TEXT,upComingStationName TEXT);");
       }
    }

    public static void exportDatabse(String databaseName) {
        try {
            File sd = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            String currentDBPath = DB_PATH;

            File currentDB = new File(currentDBPath, databaseName);
            File backupDB = new File(sd, "marshall");

            if (currentDB.exists()) {
                FileChannel src = null;
                FileChannel dst = null;
                try {
                    src = new FileInputStream(currentDB).getChannel();
                    dst = new FileOutputStream(backupDB).getChannel();
                    // The copy takes the whole source from offset 0, and the nested finally closes
                    // dst even if closing src throws.
                    dst.transferFrom(src, 0, src.size());
                } finally {
                    try {
                        if (src != null) src.close();
                    } finally {
                        if (dst != null) dst.close();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
