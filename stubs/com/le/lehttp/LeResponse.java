/* Stand-in for the maker's HTTP library: the parsed answer of a request. */
package com.le.lehttp;

public class LeResponse<T> {
	private final T entity;

	public LeResponse(T entity) {
		this.entity = entity;
	}

	public T getEntity() {
		return entity;
	}
}
