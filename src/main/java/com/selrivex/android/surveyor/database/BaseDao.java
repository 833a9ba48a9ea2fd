/*
 * Maps entity objects to rows of one SQLite table by reflection. init fixes the entity class,
 * database and table name, runs the subclass's createTable, and builds cacheMap from the table's
 * real column names to the entity's matching public fields; every other method relies on that map,
 * so init must succeed first. insert, delete, update and query turn an entity into a
 * column-to-string map through getValues, skipping null fields, so the non-null fields are either
 * the values written or equality conditions joined by and. getResult goes the other way, building
 * one new entity per cursor row.
 */
package com.selrivex.android.surveyor.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.selrivex.android.surveyor.database.annotation.DbField;
import com.selrivex.android.surveyor.database.annotation.DbTable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseDao<T> implements IBaseDao<T> {

    private boolean isInit = false;
    private Class<T> entityClass;
    private SQLiteDatabase database;
    private String tableName;
    //表字段与成员变量的缓存
    private HashMap<String, Field> cacheMap;

    protected abstract String createTable();

    protected synchronized boolean init(Class<T> entityClass, SQLiteDatabase database) {
        if (!isInit) {
            this.entityClass = entityClass;
            this.database = database;
            if (entityClass.getAnnotation(DbTable.class) == null) {
                tableName = entityClass.getSimpleName();
            } else {
                tableName = entityClass.getAnnotation(DbTable.class).value();
            }

            if (!this.database.isOpen()) {
                return false;
            }

            // createTable is called twice here, and the subclasses use if not exists, so a
            // repeated init on the same database does not fail.
            if (!TextUtils.isEmpty(createTable())) {
                this.database.execSQL(createTable());
            }
            cacheMap = new HashMap<>();
            initCacheMap();
            if (cacheMap == null) {
                return false;
            }
            isInit = true;
        }
        return true;
    }

    /**
     * 做表字段与成员变量的映射关系
     */
    private void initCacheMap() {
        //取得空表的字段名数组
        String sql = "select * from " + tableName + " limit 0";
        Cursor cursor = null;
        try {
            // Reading the column list from the live table means columns added by the upgrade
            // ALTERs are mapped as well, and a column with no matching field, such as _id when the
            // entity has no such field, never enters cacheMap and is never written or read.
            cursor = database.rawQuery(sql, null);
            String[] columnNameArray = cursor.getColumnNames();
            //取得所有公有成员变量
            Field[] declaredFields = entityClass.getFields();
            //变量权限改为可读写
            for (Field field : declaredFields) {
                field.setAccessible(true);
            }
            //开始做映射
            for (String columnName : columnNameArray) {
                Field columnField = null;
                for (Field field : declaredFields) {
                    String fieldName;
                    // A @DbField value replaces the field name for matching, and the first
                    // matching field wins.
                    if (field.getAnnotation(DbField.class) != null) {
                        fieldName = field.getAnnotation(DbField.class).value();
                    } else {
                        fieldName = field.getName();
                    }

                    if (columnName.equals(fieldName)) {
                        columnField = field;
                        break;
                    }
                }
                if (columnField != null) {
                    cacheMap.put(columnName, columnField);
                }
            }
        } catch (Exception e) {
            // A failure here drops the map, and init then reports failure without marking the
            // DAO initialised.
            cacheMap = null;
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Keys are built by the same rule as in initCacheMap, so they equal the cached column names.
     * Fields that are null are left out, and others are stored as toString text, so a Double 3.5
     * becomes "3.5".
     */
    private Map<String, String> getValues(T entity) {
        HashMap<String, String> map = new HashMap<>();
        for (Map.Entry<String, Field> entry : cacheMap.entrySet()) {
            Field columnField = entry.getValue();
            //绑定ContentValues的key,默认表字段名称，注解有更高优先级
            String key;
            String value = null;
            if (columnField.getAnnotation(DbField.class) != null) {
                key = columnField.getAnnotation(DbField.class).value();
            } else {
                key = columnField.getName();
            }
            //取得value
            try {
                if (columnField.get(entity) == null) {
                    continue;
                } else {
                    value = columnField.get(entity).toString();
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

            map.put(key, value);
        }
        return map;
    }

    @Override
    public Long insert(T entity) {
        Map<String, String> values = getValues(entity);
        //组装insert()方法的参数
        ContentValues contentValues = getContentValues(values);
        // Returns the new row id, or -1 when SQLiteDatabase.insert fails, for example on a
        // constraint such as the unique point name.
        return database.insert(tableName, null, contentValues);
    }

    @Override
    public int delete(T entity) {
        //直接根据entity删除，把所有非空的变量加入where语句
        Map<String, String> values = getValues(entity);
        Condition condition = new Condition(values);
        // An entity with every mapped field null yields the bare 1 = 1 clause, which deletes every
        // row of the table.
        return database.delete(tableName, condition.getWhereClause(), condition.getWhereArgs());
    }

    @Override
    public int update(T entity, T where) {
        //定义修改后成员变量的value
        Map<String, String> values = getValues(entity);
        //拼接作为where语句的map
        Map<String, String> whereValues = getValues(where);
        Condition condition = new Condition(whereValues);
        ContentValues contentValues = getContentValues(values);
        // Non-null fields of entity become the new values and non-null fields of where form the
        // condition; a where with only nulls updates all rows.
        return database.update(tableName, contentValues, condition.getWhereClause(),
                condition.getWhereArgs());
    }

    @Override
    public List<T> query(T where) {
        return query(where, null, null, null);
    }

    @Override
    public List<T> query(T where, String orderBy, Integer startIndex, Integer limit) {
        Map<String, String> values = getValues(where);
        String limitString = null;
        // Both bounds are needed; the string uses SQLite's offset, count form, so startIndex 20
        // and limit 10 skip 20 rows and return up to 10.
        if (startIndex != null && limit != null) {
            limitString = startIndex + ", " + limit;
        }
        //{name:"a"}->" 1 = 1 and name = ?",String[] a
        Condition condition = new Condition(values);
        Cursor cursor = database.query(tableName, null, condition.getWhereClause(), condition.getWhereArgs(), null, null, orderBy, limitString);
        List<T> result = getResult(cursor, where);
        cursor.close();
        return result;
    }

    @Override
    public Cursor raw(String sql) {
        return database.rawQuery(sql, null);
    }

    @Override
    public Cursor raw(String[] columnNames) {
        return raw("select " + TextUtils.join
                (",", columnNames) + " from " + tableName);
    }

    /**
     * 从cursor获取所有数据，并封装成列表
     *
     * @return 查询的结果
     */
    protected List<T> getResult(Cursor cursor, T where) {
        List<T> list = new ArrayList<>();
        T item;
        while (cursor.moveToNext()) {
            try {
                // The entity class needs an accessible no-arg constructor, and where must not be
                // null even though only its class is used. If creating or filling an item fails,
                // that row is skipped and the loop continues.
                item = (T) where.getClass().newInstance();
                for (Map.Entry<String, Field> entry : cacheMap.entrySet()) {
                    //1.取得列名，由此找到游标对应列index
                    String columnName = entry.getKey();
                    // A column missing from the cursor, as with raw calls selecting only some
                    // columns, leaves the field at its constructor value.
                    int columnIndex = cursor.getColumnIndex(columnName);
                    //2.取得成员变量类型
                    Field field = entry.getValue();
                    //参考sqlite的字段类型
                    Class<?> fieldType = field.getType();
                    //3.桥接
                    if (columnIndex != -1) {
                        // Only String, Double, Integer, Long and byte[] fields are filled; a field
                        // of any other type, including primitive int or double, whose getType
                        // differs from the boxed class, is left unset.
                        if (fieldType == String.class) {
                            field.set(item, cursor.getString(columnIndex));
                        } else if (fieldType == Double.class) {
                            field.set(item, cursor.getDouble(columnIndex));
                        } else if (fieldType == Integer.class) {
                            field.set(item, cursor.getInt(columnIndex));
                        } else if (fieldType == Long.class) {
                            field.set(item, cursor.getLong(columnIndex));
                        } else if (fieldType == byte[].class) {
                            field.set(item, cursor.getBlob(columnIndex));
                        } else {
                            continue;
                        }
                    }
                }
                list.add(item);
            } catch (InstantiationException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    private ContentValues getContentValues(Map<String, String> values) {
        ContentValues contentValues = new ContentValues();
        for (String key : values.keySet()) {
            String value = values.get(key);
            if (value != null) {
                contentValues.put(key, value);
            }
        }
        return contentValues;
    }

    class Condition {
        private String whereClause;
        private String[] whereArgs;

        Condition(Map<String, String> whereQueryValues) {
            List<String> valueList = new ArrayList<>();
            StringBuilder stringBuilder = new StringBuilder();
            //1.导入一个"为真的表达式"作为占位符，以级真实内容数恒大于1，无需说明第一个条件"and/or"
            stringBuilder.append(" 1 = 1 ");
            //2.添加where条件
            String keyInMap;
            String valueInMap;
            // Values are bound as ? arguments rather than pasted into the SQL, and the clause and
            // argument list grow in the same loop, so their order stays aligned whatever order the
            // HashMap yields.
            for (Map.Entry<String, String> entry : whereQueryValues.entrySet()) {
                keyInMap = entry.getKey();
                valueInMap = entry.getValue();
                if (valueInMap != null) {
                    stringBuilder.append(" and ").append(keyInMap).append(" = ").append("?");
                    valueList.add(valueInMap);
                }
            }

            whereClause = stringBuilder.toString();
            whereArgs = valueList.toArray(new String[0]);
        }

        String getWhereClause() {
            return whereClause;
        }

        String[] getWhereArgs() {
            return whereArgs;
        }
    }
}
