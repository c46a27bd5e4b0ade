/*
 * Reads the stored quick results as a plain list at call time. It has no observable form and never
 * writes, since LocationEventRepository replaces that table.
 */
package com.norvira.security.repository;

import com.norvira.security.api.model.QuickResult;
import com.norvira.security.database.dao.QuickResultDao;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class QuickResultRepository {

    private final QuickResultDao quickResultDao;

    @Inject
    public QuickResultRepository(QuickResultDao quickResultDao){
        this.quickResultDao = quickResultDao;
    }

    public List<QuickResult> fetchQuickResults(){
        return quickResultDao.fetchAll();
    }

}
