package com.zalrezo.db;

import java.util.List;

/**
 * 封装常用的数据库增删改查 对外接口
 */
public interface IDaoHelp<T, ID> {
    /**
     * T is the stored entity type and ID the type of its primary key, as used by deleteById, query
     * and batchDelete.
     */
    public int insert(T data);

    /**
     * 依据表的id来更新
     */
    public int update(T data);

    /**
     * 数据库中删除 Data
     */
    public int delete(T data);

    /**
     * 依据表的主键Id 删除
     */
    public int deleteById(ID id);

    /**
     * 删除表中所有的数据
     */
    public int deleteAll();

    /**
     * @return 返回表中数据的大小
     */
    public long getCount();

    /**
     * 查询某一个数据
     */
    public T query(ID id);

    /**
     * @return List<T> 查询表中所有数据
     */
    public List<T> queryAll();

    /**
     * 批量插入
     */
    public void batchInsert(List<T> itemInfos);

    public void batchUpdate(List<T> itemInfos);

    public void batchInsertOrUpdate(List<T> itemInfosl);

    /**
     * Single-item counterpart of batchInsertOrUpdate; unlike insert and update it returns no
     * count.
     */
    public void insertOrUpdate(T data);

    /**
     * @return 返回数据库是否是打开状态
     */
    public boolean isOpen();

    /**
     * 批量删除
     *
     * @param ids 要删除的Id集合
     * @return 已经删除的条数
     */
    public int batchDelete(List<ID> ids);
}
