/*
 * Opens the SDK's local SQLite database at schema version 1 and creates a payorder table on first
 * use. Each row holds a request text and an integer time.
 */
package com.dornebex.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

	private SQLiteDatabase db;
	private Context context;
	
	public DatabaseHelper(Context context) {
		super(context, "tapfunssdk", null, 1);
		this.context = context;
		// Getting the database in the constructor makes a first run call onCreate right away.
		db = getReadableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table payorder(" +
				"id integer primary key autoincrement," +
				"request text," +
				"time integer(13))");
	}

	/**
	 * Empty, so raising the version number changes no schema.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
	
}
