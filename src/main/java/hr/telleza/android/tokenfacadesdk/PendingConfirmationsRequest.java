package hr.telleza.android.tokenfacadesdk;

import hr.telleza.android.notificationinboxsdk.NotificationType;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;

/**
 * Immutable class used to filter pending confirmation operations on which access is needed.
 */
public final class PendingConfirmationsRequest {

	/**
	 * Default value for {@link PendingConfirmationsRequest}
	 */
	public static final PendingConfirmationsRequest DEFAULT = Builder.create().build();

	/**
	 * Sorting order for filter.
	 */
	enum SortOrder {
		/**
		 * Ascending.
		 */
		ASC,
		/**
		 * Descending.
		 */
		DESC
	}

	/** Limit */
	private int limit;

	/**
	 * Set of {@link NotificationType}. When null, no filtering by {@link NotificationType} is applied.
	 */
	private Set<NotificationType> notificationTypes;

	/** Offset */
	private Integer offset;

	/** PreviousId */
	private Long previousId;

	/** Sort order for this filter */
	private SortOrder sortOrder;

	int getLimit() {
		return limit;
	}

	Set<NotificationType> getNotificationTypes() {
		return notificationTypes;
	}

	Integer getOffset() {
		return offset;
	}

	Long getPreviousId() {
		return previousId;
	}

	/**
	 * Creates a new instance of {@link Builder} and populates this new instance with the values of the current instance.
	 * @return {@link Builder} -> this object is mutable
	 */
	public Builder toBuilder() {
		Builder builder = new PendingConfirmationsRequest.Builder();
		builder.notificationTypes = notificationTypes != null ? new TreeSet<>(this.notificationTypes) : null;
		builder.previousId = this.previousId;
		builder.offset = this.offset;
		builder.limit = this.limit;
		builder.sortOrder = this.sortOrder;
		return builder;
	}

	private PendingConfirmationsRequest(final Set<NotificationType> notificationTypes, final Long previousId, final Integer offset, final int limit, final SortOrder sortOrder) {

		this.notificationTypes = notificationTypes;
		this.previousId = previousId;
		this.offset = offset;
		this.limit = limit;
		this.sortOrder = sortOrder;
	}

	/**
	 * Utility class which is used to create immutable {@link PendingConfirmationsRequest} instances.
	 */
	public static final class Builder {

		/**
		 * Allowed values are less then or equal to 100.
		 */
		private int limit = 20;

		/**
		 * Set of {@link NotificationType}. When null, no filtering by {@link NotificationType} is
		 * applied.
		 */
		private Set<NotificationType> notificationTypes;

		/** Offset */
		private Integer offset;

		/** PreviousId */
		private Long previousId;

		/** Sort order for this filter */
		private SortOrder sortOrder = SortOrder.DESC;

		/** Checking if notificationTypes is set */
		private boolean notificationTypesSet;

		/** Checking if previousId is set */
		private boolean previousIdSet;

		/** Checking if offset is set */
		private boolean offsetSet;

		/** Checking if limit is set */
		private boolean limitSet;

		/**
		 * It will create empty {@link Builder}.
		 * @return {@link Builder}
		 */
		public static Builder create() {
			return new Builder();
		}

		public PendingConfirmationsRequest build() {
			return new PendingConfirmationsRequest(this.notificationTypes, this.previousId, this.offset, this.limit, this.sortOrder);
		}

		/**
		 * Sets the maximum number of records to be retrieved. When not set, default value of 20 is used.
		 * @param limit maximum number of records to be retrieved. Allowed values are greater than 0 and less than or equal to 100.
		 * @return This object.
		 */
		public Builder setLimit(final int limit) {
			this.checkNotSet(this.limitSet, "limit");
			if (limit <= 0 || limit > 100) {
				throw new IllegalArgumentException("Limit must be greater than 0 and less then 100 (inclusive)!");
			}
			this.limit = limit;
			this.limitSet = true;
			return this;
		}

		/**
		 * Sets the {@link NotificationType} by which the result set is to be filtered.
		 * No null elements are allowed in the {@code types array}.
		 * @param types array of {@link NotificationType} by which to filter.
		 * @return This object.
		 */
		public Builder setNotificationTypes(final NotificationType... types) {
			this.checkNotSet(this.notificationTypesSet, "notificationTypes");
			Objects.requireNonNull(types, "notificationTypes == null");
			for (int i = 0; i < types.length; i++) {
				Objects.requireNonNull(types[i], "notification type at position " + i + " is null!");
			}
			this.notificationTypes = new TreeSet<>();
			Collections.addAll(this.notificationTypes, types);
			this.notificationTypesSet = true;
			return this;
		}

		/**
		 * Sets the offset which defines skipping N elements of the result set.
		 * @param offset offset - number of results to skip during iteration over the result set. Offset must be greater than 0.
		 * Null is not allowed. If set to 1, then the first element of result set won't be retrieved etc.
		 * @return This object.
		 */
		public Builder setOffset(final Integer offset) {
			this.checkNotSet(this.offsetSet, "offset");
			Objects.requireNonNull(offset, "offset == null");
			if (offset <= 0){
				throw new IllegalArgumentException("Offset must be greater than 0");
			}
			this.offset = offset;
			this.offsetSet = true;
			return this;
		}

		/**
		 * Sets the ID of the element from which to start listing. Must be greater than 0.
		 * @param previousId - ID of element from which to start listing.
		 * @return This object.
		 */
		public Builder setPreviousId(final Long previousId) {
			this.checkNotSet(this.previousIdSet, "previousId");
			Objects.requireNonNull(previousId, "previousId == null");
			if (previousId <= 0) {
				throw new IllegalArgumentException("PreviousId must be greater than 0!");
			}

			this.previousId = previousId;
			this.previousIdSet = true;
			return this;
		}

		private void checkNotSet(final boolean isSet, final String name) {
			if (isSet) {
				throw new IllegalStateException(name + " is already set!");
			}
		}
	}
}
