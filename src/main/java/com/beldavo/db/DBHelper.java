/*
 * Stores function modules, menu entries and server records in a local SQLite database and reads
 * them back as lists of transfer objects. open() must be called first: it closes any earlier
 * connection and sets mDb from a new DataBaseHelper, and every other method works through mDb.
 * Every method except findServerByCompanyCode first runs creatTable for its table, since
 * DataBaseHelper.onCreate only builds the function module table. Writes run in a transaction that
 * is committed only after all rows are inserted. On a caught exception the transaction ends
 * without being marked successful, so none of its changes are kept, and the method returns false.
 */
package com.beldavo.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.beldavo.to.FunctionModuleTo;
import com.beldavo.to.Server;
import com.beldavo.to.SysMoudleTo;
import com.beldavo.utils.CommonUtils;
import com.beldavo.utils.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 数据库处理类
 * </p>
 */
public class DBHelper {
	/** 数据库名 */
	private static final String DB_NAME = "beldavo.db";
	/** 版本号 */
	private static final int DATABASE_VERSION = 1;
	/**t_menu表*/
	public static final String TABLE_MENU = "t_menu";
	/**t_info_server*/
	public static final String TABLE_SERVER = "t_info_server";
	/**TABLE_FUNCTION_MODULE*/
	public static final String TABLE_FUNCTION_MODULE = "t_function_module";

	private static final String TAG = "DBHelper";
	/** 数据库辅助类 */
	private DataBaseHelper mDbHelper;
	/**
	 * Set by open() and closed by closeConn(); null until open() has run.
	 */
	private SQLiteDatabase mDb;
	private Context mContext;

	/**
	 * 构造方法
	 * @param context
	 */
	public DBHelper(Context context) {
		this.mContext = context;
	}

	private class DataBaseHelper extends SQLiteOpenHelper {

		DataBaseHelper(Context context) {
			super(context, DB_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Only the function module table is built here; the server and menu tables are created
			// on demand by the creatTable calls in the methods that use them.
			creatTable(TABLE_FUNCTION_MODULE, db);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	/**
	 * Uses "create table if not exists", so calling it before each access does nothing when the
	 * table already exists; an unknown name runs no statement. The column order here is what the
	 * select * readers index by position.
	 */
	private static void creatTable(String tableName, SQLiteDatabase db) {

		if (TABLE_SERVER.equals(tableName)) {
			db.execSQL("create table if not exists " + TABLE_SERVER + "(id bigint primary key,url nvachar(255),urlName nvachar(255),companyCode nvachar(255),HTML5URL nvachar(255))");			
		} else if (TABLE_FUNCTION_MODULE.equals(tableName)) {
			db.execSQL("create table if not exists " + TABLE_FUNCTION_MODULE + " (id bigint primary key , " +
                "ModuleId nvachar(50), ModuleCNName nvachar(50), ModuleENName nvachar(50), " +
                "ModuleTWName nvachar(50), ModuleSeq nvachar(50))");
		} else if (TABLE_MENU.equals(tableName)) {
			db.execSQL("create table if not exists " + TABLE_MENU + " (id bigint primary key, " +
					"name nvachar(50))");
		}

	}
	
	/**
	 * 保存  FunctionModuleTo数据
	 * @param functionList
	 * @return
	 */
	public boolean insertFunctionModuleTo(List<FunctionModuleTo> functionList) {

		try{
			if(functionList!=null && functionList.size() > 0) {

				creatTable(TABLE_FUNCTION_MODULE, mDb);
				mDb.beginTransaction();
				// The delete runs inside the same transaction, which makes the insert a full
				// replacement: if any insert fails, the delete is rolled back too and the old rows
				// stay.
				mDb.execSQL("delete from "+ TABLE_FUNCTION_MODULE);
                FunctionModuleTo item;
				for (int i = 0; i < functionList.size(); i++) {
                    item = functionList.get(i);
                    if(item != null) {
                        // Both id and ModuleId take getModuleId(). String.valueOf turns a null
                        // object field into the text "null". Null list items are skipped.
                        mDb.execSQL("INSERT INTO " + TABLE_FUNCTION_MODULE
                                + "('id','ModuleId','ModuleCNName','ModuleENName','ModuleTWName','ModuleSeq')"
                                + " values (?, ?, ?, ?, ?, ?)",
                                new Object[] { String.valueOf(item.getModuleId()), String.valueOf(item.getModuleId()),
                                        String.valueOf(item.getModuleCNName()), String.valueOf(item.getModuleENName()),
                                        String.valueOf(item.getModuleTWName()), String.valueOf(item.getModuleSeq()) });
                    }
				}
				mDb.setTransactionSuccessful();
				mDb.endTransaction();

				return true;
			}
		}catch (SQLiteException exception) {
			Log.e(TAG, exception.getMessage() + "");
			// Ending the transaction without setTransactionSuccessful rolls it back, discarding
			// the delete and any rows already inserted.
			if (mDb != null && mDb.inTransaction()) {
				mDb.endTransaction();
			}
		}
		return false;
	}

	/**
	 * 保存菜单信息
	 * @param menuTos
	 * @return
	 */
	public boolean insertMenuInfo(List<SysMoudleTo> menuTos) {
		try {
			if(menuTos != null && menuTos.size()>0) {
				creatTable(TABLE_MENU, mDb);
				mDb.beginTransaction();
				mDb.execSQL("delete from "+ TABLE_MENU);
				for(SysMoudleTo menuTo : menuTos) {

					// Unlike the module insert, a null element is not skipped here: it throws,
					// which the catch below turns into a rollback and a false result.
					mDb.execSQL("INSERT INTO "+TABLE_MENU+" ('id','name') values(?,?)",
							new Object[] { String.valueOf(menuTo.getId()), String.valueOf(menuTo.getName()) });
				}
				mDb.setTransactionSuccessful();
				mDb.endTransaction();
				return true;
			}
		} catch (Exception exception) {
			Log.e(TAG, exception.getMessage() + "");
			if (mDb != null && mDb.inTransaction()) {
				mDb.endTransaction();
			}
		}
		return false;
	}
	
	/**
	 * 获得Module 列表
	 * @return
	 */
	public List<FunctionModuleTo> getFunctionModuleList() {
		Cursor cursor = null;
		try {
			creatTable(TABLE_FUNCTION_MODULE, mDb);
			List<FunctionModuleTo> list = new ArrayList<FunctionModuleTo>();
            FunctionModuleTo funcTo;
            cursor = mDb.rawQuery("select * from " + TABLE_FUNCTION_MODULE, null);
            // On an empty result moveToFirst leaves the cursor after the last row, so the loop
            // never runs and an empty list is returned. Null is returned only when an exception is
            // caught.
            cursor.moveToFirst();
            while(!cursor.isAfterLast()) {
                funcTo = new FunctionModuleTo();
                // Column 0 (id) is skipped because it holds the same value as ModuleId; indexes 1
                // to 5 follow the column order in creatTable.
                funcTo.setModuleId(cursor.getString(1));
                funcTo.setModuleCNName(cursor.getString(2));
                funcTo.setModuleENName(cursor.getString(3));
                funcTo.setModuleTWName(cursor.getString(4));
                funcTo.setModuleSeq(cursor.getString(5));
                list.add(funcTo);
                cursor.moveToNext();
            }
            return list;
		} catch (Exception exception){
            Log.e(TAG, exception.getMessage() + "");
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return null;	
	}
	
	/**
	 * 获取菜单列表
	 * @return  List
	 */
	public List<SysMoudleTo> getMenuList() {
		Cursor cursor = null;
		try {
			creatTable(TABLE_MENU, mDb);
			List<SysMoudleTo> list = new ArrayList<SysMoudleTo>();
            SysMoudleTo menuTo;
            cursor = mDb.rawQuery("select * from " +TABLE_MENU, null);
            cursor.moveToFirst();
            while(!cursor.isAfterLast()) {
                menuTo = new SysMoudleTo();
                menuTo.setId(cursor.getString(0));
                menuTo.setName(cursor.getString(1));
                list.add(menuTo);
                cursor.moveToNext();
            }
            return list;
        } catch (Exception exception) {
            Log.e(TAG, exception.getMessage() + "");
        } finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return null;
	}
	

	/**
	 * 打开数据库
	 * @return boolean 是否打开成功
	 */
	public boolean open() {
		try {
			// Closes the previous helper and database first, so calling open again leaves the
			// earlier connection closed.
			closeConn();
			mDbHelper = new DataBaseHelper(mContext);
			mDb = mDbHelper.getWritableDatabase();

            return mDb != null;
		} catch (Exception e) {
            e.printStackTrace();
			return false;
		}
	}

	/**
	 * 关闭数据库
	 */
	public void closeConn() {

		if (mDbHelper != null) {
			mDbHelper.close();
		}
		if (mDb != null) {
			mDb.close();
		}
	}

	/**
	 * 保存服务器信息
	 * @param mServers
	 * @return
	 */
	public boolean insertServer(List<Server> mServers) {
		
		if(!CommonUtils.isNull(mServers) && mServers.size() > 0) {
			try {
				creatTable(TABLE_SERVER, mDb);
				mDb.beginTransaction();
				// Rows are added without clearing the table. A server whose id is already stored
				// breaks the primary key, the insert throws, and the whole batch is rolled back
				// with a false result.
				for(Server server :mServers) {
					if(!CommonUtils.isNull(server)) {
						mDb.execSQL("INSERT INTO "+TABLE_SERVER+
								"('id','url','urlName','companyCode','HTML5URL') VALUES(?,?,?,?,?)",
								new Object[] { String.valueOf(server.getId()), String.valueOf(server.getUrl()),
										String.valueOf(server.getUrlName()), String.valueOf(server.getCompanyCode()),
										String.valueOf(server.getHTML5URL()) });
					}
				}
				mDb.setTransactionSuccessful();
				mDb.endTransaction();
				return true;
			} catch (Exception e) {
				e.printStackTrace();
				if (mDb != null && mDb.inTransaction()) {
					mDb.endTransaction();
				}
			}
		}
		
		return false;
	}

	/**
	 * 查找所有的Server
	 * @return
	 */
	public List<Server> findAllServer() {
		List<Server> list;
        Cursor cursor = null;
		try {
			list = new ArrayList<Server>();
			creatTable(TABLE_SERVER, mDb);
			cursor = mDb.rawQuery("select * from " + TABLE_SERVER, null);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				Server server = new Server();
				server.setId(cursor.getInt(0));
				server.setUrl(cursor.getString(1));
				server.setUrlName(cursor.getString(2));
				server.setCompanyCode(cursor.getString(3));
				server.setHTML5URL(cursor.getString(4));
				list.add(server);
				cursor.moveToNext();
			}
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}

		return null;
	}
	/**
	 * 通过 companyCode 来查找  服务器信息
	 * @param companyCode
	 * @return 返回服务器对象
	 */
	public Server findServerByCompanyCode(String companyCode) {
		if (CommonUtils.isNull(companyCode)) {
			return null;
		}
		Server server;
        Cursor cursor = null;
		try {
			server = new Server();
			// There is no creatTable call here: if the table does not exist, the query throws and
			// the catch returns null. Only the first matching row is read.
			cursor = mDb.rawQuery("select * from " + TABLE_SERVER + " where companyCode = ?",
					new String[] { companyCode });
			if (cursor.getCount() <= 0) {
				return null;
			}
			cursor.moveToFirst();
			server.setId(cursor.getInt(0));
			server.setUrl(cursor.getString(1));
			server.setUrlName(cursor.getString(2));
			server.setCompanyCode(cursor.getString(3));
			server.setHTML5URL(cursor.getString(4));
			return server;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}

		return null;
	}
	
	/**
	 * 删除服务器信息
	 * @return 返回boolean值
	 */
	public boolean deleteServer() {
		
		try {
			creatTable(TABLE_SERVER, mDb);
			mDb.beginTransaction();
			// A null where clause removes every server row but keeps the table itself.
			mDb.delete(TABLE_SERVER, null, null);
			mDb.setTransactionSuccessful();
			mDb.endTransaction();
			return true;
		} catch (Exception e) {
            Log.e(Constants.ERR,e.toString());
			if (mDb != null && mDb.inTransaction()) {
				mDb.endTransaction();
			}
		}
		return false;
	}
}
