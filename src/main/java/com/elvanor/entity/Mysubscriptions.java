/*
 * Mirrors the nested JSON reply of a subscription search, result.query.response.docs, so a parser
 * can fill it. Each level holds only the next one down, and docs carries one DocsEntity per
 * matched job.
 */
package com.elvanor.entity;

import java.util.List;

/**
 * Raw body of subscribeSelect: result.query.response.docs, parsed with fastjson.
 */
public class Mysubscriptions {
	public ResultEntity result;

	public ResultEntity getResult() {
		return result;
	}

	public static class ResultEntity {
		public QueryEntity query;

		public QueryEntity getQuery() {
			return query;
		}

		public static class QueryEntity {
			public ResponseEntity response;

			public ResponseEntity getResponse() {
				return response;
			}

			public static class ResponseEntity {
				/**
				 * Each level stays null when its key is missing from the reply, so a walk down to
				 * docs has to check every step.
				 */
				public List<DocsEntity> docs;

				public List<DocsEntity> getDocs() {
					return docs;
				}

				/**
				 * One matched job of a subscription.
				 */
				public static class DocsEntity {
					public String workTypeName;
					public String corpName;
					public String dateFrom;
					public String dateTo;
					public String tag;
					/**
					 * distId is a primitive int, so a missing value reads as 0, not null.
					 */
					public int distId;

					public String getWorkTypeName() {
						return workTypeName;
					}

					public String getCorpName() {
						return corpName;
					}

					public String getDateFrom() {
						return dateFrom;
					}

					public String getDateTo() {
						return dateTo;
					}

					public String getTag() {
						return tag;
					}

					public int getDistId() {
						return distId;
					}
				}
			}
		}
	}
}
