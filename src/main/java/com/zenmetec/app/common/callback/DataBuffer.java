package com.zenmetec.app.common.callback;

import java.util.Collection;
import java.util.List;

/**
 * 数据缓存
 */
public interface DataBuffer {

	/**
	 * Insert data buffer.
	 *
	 * @param <T> the generic type
	 * @param clazz the clazz
	 * @param value the value
	 */
	<T> void bufdata(Class<T> clazz, T value);

	/**
	 * Select data buffer.
	 *
	 * @param <T> the generic type
	 * @param clazz the clazz
	 * @return the t
	 */
	<T> T bufdata(Class<T> clazz);

	/**
	 * Insert multi data buffer.
	 *
	 * @param <T> the generic type
	 * @param clazz the clazz
	 * @param list the list
	 * @param clearOld the clear old
	 */
	<T> void bufdataes(Class<T> clazz, Collection<T> list,boolean clearOld);

	/**
	 * Select multi data buffer.
	 *
	 * @param <T> the generic type
	 * @param clazz the clazz
	 * @return the list
	 */
	<T> List<T> bufdataes(Class<T> clazz);

	/**
	 * Expire buf.
	 *
	 * @param <T> the generic type
	 * @param clazz the clazz
	 * @param expireTime the expire time
	 */
	<T> void expireBuf(Class<T> clazz,boolean expireTime);

	/**
	 * Checks if is expire buf.
	 *
	 * @param <T> the generic type
	 * @param clazz the clazz
	 * @return true, if is expire buf
	 */
	<T> boolean isExpireBuf(Class<T> clazz);

	/**
	 * Delete data.
	 *
	 * @param <T> the generic type
	 * @param clazz the clazz
	 * @param t the t
	 * @return the int
	 */
	<T> int delete(Class<T> clazz,T t);
	
	/**
	 * Delete data.
	 *
	 * @param <T> the generic type
	 * @param clazz the clazz
	 * @param t the t
	 * @return the int
	 */
	<T> int delete(Class<T> clazz,Collection<T> t);

	/**
	 * Delete data by id.
	 *
	 * @param <T> the generic type
	 * @param <ID> the generic type
	 * @param clazz the clazz
	 * @param id the id
	 * @return the int
	 */
	<T, ID> int deleteById(Class<T> clazz,ID id);
	
	/**
	 * Clear tables.
	 *
	 * @param tables the tables
	 */
	void clearTables(Class... tables);

	/**
	 * Gets the dao.
	 *
	 * @param <D> the generic type
	 * @param <T> the generic type
	 * @param <ID> the generic type
	 * @param clazz the clazz
	 * @return the dao
	 */
	<D, T, ID> D getdao(Class<T> clazz);
	
	/**
	 * 需要清空的table
	 */
	List<Class> tableClasses();

}
