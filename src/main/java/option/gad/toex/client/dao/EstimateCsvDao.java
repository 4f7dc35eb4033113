/*
 * Registers a CSV-backed DAO for Estimate entities; all of its behaviour is inherited from
 * AbstractLocalCsvDao.
 */
package option.gad.toex.client.dao;

import option.gad.core.dao.AbstractLocalCsvDao;
import option.gad.core.dao.GdDao;
import option.gad.estsys.common.entity.Estimate;

@GdDao(entity=Estimate.class)
public class EstimateCsvDao extends AbstractLocalCsvDao<Estimate> {
}
