package option.gad.toex.client.dao;

import option.gad.client.dao.AbstractLocalCynevexFormatDao;
import option.gad.core.dao.GdDao;
import option.gad.ext.lixil.estsys.entity.Customer;

/**
 * 得意先Daoの実装.
 * <p>  
 *
 */

@GdDao(entity=Customer.class)
public class CustomerDao extends AbstractLocalCynevexFormatDao<Customer> {
}
