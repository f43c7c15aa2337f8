/*
 * Opens the app's local SQLite database through ORMLite, creates the DictTable table when the
 * database file is first created, and hands out DAOs for mapped classes. Other code reaches it
 * through getInstance. That method builds one shared helper with the application context. Building
 * it also opens the database for writing and keeps the handle in the static db field.
 */
package com.pelvinia.dining_master.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.pelvinia.dining_master.DiningMasterApplication;

import java.sql.SQLException;

public class ORMLiteHelper extends OrmLiteSqliteOpenHelper {
	public static final String TAG = "ORM Lite Helper";
	public static SQLiteDatabase db;
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "mca.db";

	// 获得帮助对象
	public static ORMLiteHelper ormLiteHelper;

	/**
	 * Builds the shared helper on the first call and returns that same object on every later call.
	 */
	public static ORMLiteHelper getInstance() {
		if (ormLiteHelper == null)
			ormLiteHelper = new ORMLiteHelper();

		return ormLiteHelper;
	}

	public ORMLiteHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	public ORMLiteHelper() {
		super(DiningMasterApplication.mContext, DATABASE_NAME, null, DATABASE_VERSION);
		if (db == null) {
			// Opening for writing makes SQLite create the file if it is absent, which runs
			// onCreate. Later instances leave an already stored handle unchanged.
			db = this.getWritableDatabase();
		}

	}

	public ORMLiteHelper(String databaseName, SQLiteDatabase.CursorFactory factory, int databaseVersion) {
		super(DiningMasterApplication.mContext, databaseName, factory, databaseVersion);
	}

	/**
	 * 创建应用程序所用到的数据表
	 * 
	 * @param db
	 * @param connectionSource
	 */
	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {

		// 参数表
		try {
			TableUtils.createTable(connectionSource, DictTable.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Left empty, so raising DATABASE_VERSION changes no tables.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {}

	/**
	 * 用来返回dao
	 * 
	 * @param clazz
	 * @throws SQLException
	 */
	@Override
	public <D extends Dao<T, ?>, T> D getDao(Class<T> clazz) throws SQLException {
		// Returns null when no connection source is available, instead of throwing.
		if (connectionSource == null) {
			return null;
		} else {
			return DaoManager.createDao(connectionSource, clazz);
		}
	}

	@Override
	public void close() {
		super.close();
	}

}
