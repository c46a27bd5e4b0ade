/*
 * Generic Serializable page of results from the service. It holds the total item count, page size,
 * current and last page numbers, the from/to positions covered, and the page's items. Gson leaves
 * missing numbers at 0 and a missing list at null.
 */
package com.norvira.apps.sdk.api.response.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PaginatedData<T> implements Serializable {

	@SerializedName("total")
	private long total;

	@SerializedName("per_page")
	private long perPage;

	@SerializedName("current_page")
	private long currentPage;

	@SerializedName("last_page")
	private long lastPage;

	@SerializedName("from")
	private long from;

	@SerializedName("to")
	private long to;

	@SerializedName("data")
	private List<T> data;

	public long getTotal() {
		return total;
	}

	public long getPerPage() {
		return perPage;
	}

	public long getCurrentPage() {
		return currentPage;
	}

	public long getLastPage() {
		return lastPage;
	}

	public long getFrom() {
		return from;
	}

	public long getTo() {
		return to;
	}

	public List<T> getData() {
		return data;
	}

}
