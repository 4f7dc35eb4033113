package option.gad.toex.client.dao;

import option.gad.core.dao.AbstractLocalCsvDao;
import option.gad.core.dao.GdDao;
import option.gad.estsys.common.entity.Estimate;

/**
 * TiosのCSVのデータ取得をするためのDaoの実装.<br>
 */
@GdDao(entity=Estimate.class)
public class TiosDao extends AbstractLocalCsvDao<Estimate> {

}
