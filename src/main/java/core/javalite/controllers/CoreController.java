/*
 * Builds and runs ActiveJDBC queries for the controller's model from the request's filter, order,
 * limit and offset, read through the CoreParams that requestParameter caches on first use.
 * getItems loads one set of rows and getTotalItems counts the rows that the same filter matches,
 * so a read-all response can carry a page together with its total. When the parameters span more
 * than one table, both methods require limit and offset and go through a Paginator; otherwise they
 * use plain where, findAll or count calls.
 */
package core.javalite.controllers;

import com.google.common.base.Strings;

import org.javalite.activejdbc.LazyList;
import org.javalite.activejdbc.Model;
import org.javalite.activejdbc.ModelDelegate;
import org.javalite.activejdbc.Paginator;

/**
 * The Class CoreController.
 */
public abstract class CoreController extends CommonController{

	/**
	 * Gets the model class.
	 *
	 * @return the model class
	 */
	public abstract Class<? extends Model> getModelClass();
	
	/**
	 * Gets the items.
	 *
	 * @return the items
	 * @throws Exception the exception
	 */
	public final LazyList<? extends Model> getItems() throws Exception {
		// Throws an exception with no message when no model class was resolved.
		if(this.getModelClass() == null)
			throw new Exception();
		
		String filter = this.requestParameter().filterQuery();
		Object[] param = this.requestParameter().filterQueryParams();
		LazyList<? extends Model> result;	
		
		// Multi-table queries are run only through a Paginator and refuse to run without paging.
		if(requestParameter().isQueryMoreThanOneTable()){
			if (this.requestParameter().limit() == null || this.requestParameter().offset() == null){
				throw new Exception("Cannot execute query with source more than 1 table without $skip and $top from request. Aborted");
			}
			// The page size is the requested limit; missing filter parameters become an empty
			// array.
			Paginator<? extends Model> paginator = new Paginator(this.getModelClass(), this.requestParameter().limit().intValue(), filter, param != null ? param : new Object[]{});	
			if(!Strings.isNullOrEmpty(this.requestParameter().orderBy())){
				paginator.orderBy(this.requestParameter().orderBy());
			}
			// Page 1 starts at offset 0, and that offset is then replaced by the requested one,
			// e.g. $top 10 and $skip 20 give rows 21 to 30.
			result = paginator.getPage(1).offset(this.requestParameter().offset());
		}
		else{
			// With no filter every row is selected; filter parameters default to an empty array.
			if (!Strings.isNullOrEmpty(filter)) {
				if (param != null) {
					result = ModelDelegate.where(this.getModelClass(), filter, param);
				} else {
					result = ModelDelegate.where(this.getModelClass(), filter, new Object[] {});
				}
			} else {
				result = ModelDelegate.findAll(this.getModelClass());
			}		
			
			if (!Strings.isNullOrEmpty(this.requestParameter().orderBy()))
				result = result.orderBy(this.requestParameter().orderBy());
			
			// Paging is applied only when both limit and offset are present; if either is missing,
			// all matched rows are returned.
			if (this.requestParameter().limit() != null && this.requestParameter().offset() != null)
				result = result.limit(this.requestParameter().limit()).offset(this.requestParameter().offset());
		}		

		// Eager-loads the related model classes named by the parameters.
		if(this.requestParameter().classes() != null)
			result = result.include(this.requestParameter().classes());	

		// Forces the query to run here, so database errors surface inside the caller's try block.
		return result.load();		
	}
	
	/**
	 * Gets the total items.
	 *
	 * @return the total items
	 * @throws Exception the exception
	 */
	public final Long getTotalItems() throws Exception{
		// Same guard as getItems.
		if(this.getModelClass() == null)
			throw new Exception();
		String filter = this.requestParameter().filterQuery();
		Object[] param = this.requestParameter().filterQueryParams();
		
		// The count still demands limit and offset, matching getItems, although the Paginator
		// count itself ignores paging.
		if(requestParameter().isQueryMoreThanOneTable()){
			if (this.requestParameter().limit() == null || this.requestParameter().offset() == null){
				throw new Exception("Cannot execute query with source more than 1 table without limit and offset from request. Aborted");
			}
			Paginator<? extends Model> paginator = new Paginator(this.getModelClass(), this.requestParameter().limit().intValue(), filter, param != null ? param : new Object[]{});
			return paginator.getCount();
		}
		else if (!Strings.isNullOrEmpty(filter)) {
			// Counts with the same filter as getItems but without order or paging, giving the
			// total across all pages.
			if (param != null) {
				return ModelDelegate.count(this.getModelClass(), filter, param);
			} else {
				return ModelDelegate.count(this.getModelClass(), filter, new Object[] {});
			}		
		}
		else
			return ModelDelegate.count(this.getModelClass());		
	}
}
