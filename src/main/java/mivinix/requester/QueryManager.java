package mivinix.requester;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * An internal class used by Requester to manage Queries and replies.
 *
 */
class QueryManager
{
	Requester requester;
	Hashtable qryTable;

	QueryManager(Requester requester)
	{
		this.requester = requester;
		qryTable = new Hashtable();
	}

	/**
	 * Blocks until the answer arrives or the query is freed, then raises an error for a non-zero
	 * rc.
	 */
	void send(Query query) throws RequesterException
	{
		 put(query);
		 query.waitForAnswer();
	}

	/*
	 * Sends the query without waiting for its answer.
	 */
	void post(Query query) throws RequesterException
	{
		put(query);
	}

	/**
	 * The query is registered under its hashCode before it is handed to the sender, so an answer
	 * arriving quickly can still be found.
	 */
	void put(Query query) throws CommErrorException
	{
		if( requester.isActive() == false )
            throw new CommErrorException(this);

		qryTable.put(new Integer(query.hashCode()), query);
	    requester.getSender().put(query);
	}


	/*
	 * Get the query from the query manager
	 * no one must call it besides Reciever
	 */
	Query getQuery(int key)
	{
        Integer keyInt = new Integer(key);

        Query query = (Query) qryTable.get(keyInt);
		if( query != null )
		{
			qryTable.remove(keyInt);
		}
		return query;
	}

	/*
	 * Free one query from the pool of queries.
	 */
	void remove(Query query)
	{
		query.setRCandNotify(Query.ABORTED);
	}

	/**
	 * Clean up the qryTable.
	 * All queries waiting for an answer are released with the given error code.
	 */
	void freeAllQueries(int errorCode)
	{
		Query query;
		int numberOfQueriesFreed = 0;
		Enumeration keyEnum = qryTable.keys();
		while( keyEnum.hasMoreElements() )
		{
			Object key = keyEnum.nextElement();
			query = (Query) qryTable.get(key);
			query.setRCandNotify(errorCode);
			numberOfQueriesFreed++;
		}
		qryTable.clear();
       requester.getSender().clear();
	}
}
