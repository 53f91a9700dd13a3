// Stand-in for the platform's data access object, on the Hibernate session behind Spring Boot's JPA.
// Each call runs in a transaction of its own, so a write is committed when the call returns.
package com.melnelor.bdf.base.data.impl;

import java.io.Serializable;
import java.util.List;
import java.util.function.Function;

import javax.annotation.Resource;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Criterion;
import org.springframework.stereotype.Component;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

@Component
public class HibernateBaseDao {
	@PersistenceContext
	private EntityManager entityManager;
	@Resource
	private PlatformTransactionManager transactionManager;

	public <T> T get(Class<T> entityClass, Serializable id) {
		return inTransaction(session -> session.get(entityClass, id));
	}

	/** Inserts a new entity, giving it its id, or updates one that has an id. */
	public void save(Object entity) {
		inTransaction(session -> {
			session.saveOrUpdate(entity);
			return entity;
		});
	}

	public void delete(Object entity) {
		inTransaction(session -> {
			session.delete(session.merge(entity));
			return entity;
		});
	}

	/** The rows of entityClass that match every criterion. */
	@SuppressWarnings("unchecked")
	public <T> List<T> criteria(Class<?> entityClass, List<Criterion> criterions) {
		return inTransaction(session -> {
			Criteria criteria = session.createCriteria(entityClass);
			criterions.forEach(criteria::add);
			return criteria.list();
		});
	}

	public Session getSession(Class<?> entityClass) {
		return entityManager.unwrap(Session.class);
	}

	private <R> R inTransaction(Function<Session, R> work) {
		return new TransactionTemplate(transactionManager).execute(status -> work.apply(getSession(null)));
	}
}
