/*
 * Reads and writes one entity in a text format of bracketed section headers followed by
 * "key,value" lines. The constructor takes the entity class from the concrete DAO's GdDao
 * annotation and the section name from that class's GdEntity annotation. findOne finds that
 * section, or else the anonymous one, creates the entity by reflection and sets one field per data
 * line. regist writes every field back as such lines under the header, to a file, an output stream
 * or both. Subclasses implement loadResource, which must fill mSectionManager, and set mFile,
 * mResourceName, mAbstFile and mOutputStream before use.
 */
package option.gad.client.dao;

import com.kt.io.AbstFile;
import com.kt.util.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Collection;

import option.gad.core.dao.GdDao;
import option.gad.core.dxo.TypeConvertUtil;
import option.gad.core.entity.GdEntity;
import option.gad.core.io.FileIOUtil;
import option.gad.core.util.ClassInfo;
import option.gad.core.util.ClassInfoManager;
import option.gad.core.util.NameUtil;
import option.gad.core.util.ReflectUtil;

public abstract class AbstractCynevexFormatDao<E> {
	
	protected String mResourceName = null;
	
	protected ClassInfo mEntityClazzInfo = null;
	
	protected String mSectionName = null;
	
	protected SectionManager mSectionManager = null;
	
	protected AbstFile mAbstFile = null;
	
	protected File mFile = null;
	
	protected OutputStream mOutputStream = null;
	
	protected AbstractCynevexFormatDao() {
		// init runs inside the superclass constructor, so subclass constructors already see
		// mSectionName and mEntityClazzInfo.
		init();
	}
	
	private void init() {
		ClassInfo daoClazzInfo = ClassInfoManager.getInstance().getClassInfo(getClass());
		GdDao daoAnnot = daoClazzInfo.getType().getAnnotation(GdDao.class);
		if (daoAnnot == null) {
			// A DAO class without GdDao, or an entity class without GdEntity, fails at
			// construction with IllegalStateException.
			throw new IllegalStateException("GdDao is not defined in " + daoClazzInfo.getType().getName() + ".");
		}
		mEntityClazzInfo = ClassInfoManager.getInstance().getClassInfo(daoAnnot.entity());
		GdEntity entityAnnot = mEntityClazzInfo.getType().getAnnotation(GdEntity.class);
		if (entityAnnot == null) {
			throw new IllegalStateException("GdEntity is not defined in " + mEntityClazzInfo.getType().getName() + ".");
		}
		mSectionName = entityAnnot.sectionName();
	}
	
	public E findOne() {
		// Neither a file nor a resource name, or a nonexistent or unreadable file, yields null rather
		// than an exception. Without a file the resource is loaded instead.
		if (mFile == null && mResourceName == null) {
			return null;
		}
		if (mFile != null) {
			if (!mFile.exists()) {
				return null;
			}
			if (!mFile.canRead()) {
				return null;
			}
			
			// With a file set, its bytes are read into mAbstFile and opened for reading; a failure
			// at either step throws a bare RuntimeException.
			if (!mAbstFile.InputStreamToBuffer(mFile)) {
				throw new RuntimeException();
			}
			if (mAbstFile.openReadFileFromBuffer() == null) {
				throw new RuntimeException();
			}
		}
		
		// Sections are parsed only on the first call; later calls on the same DAO reuse
		// mSectionManager.
		if (mSectionManager == null) {
			loadResource();
		}
		
		Section section = mSectionManager.searchSection(mSectionName);
		if (section == null) {
			// Data that had no header at all is stored under the anonymous section, so it still
			// fills the entity.
			section = mSectionManager.searchSection(SectionManager.DEF_ANONYMOUS);
		}
		if (section == null) {
			throw new RuntimeException("SectionName not found.");
		}
		
		E entity = createEntity();
		fillEntity(entity, section);
		return entity;
	}
	
	private E createEntity() {
		return (E)ReflectUtil.newInstance(mEntityClazzInfo.getType(), new Object[0]);
	}
	
	private void fillEntity(E entity, Section section) {
		int size = section.getDataCount();
		// Lines are applied in order, so when a key appears twice the later value is set last; a
		// line without a comma passes null as the value.
		for (int i = 0; i < size; i++) {
			String[] datas = StringUtil.split(section.getData(i), ",", "\"");
			// The key becomes a field name through NameUtil.addPrefix with 'm', the counterpart of
			// removePrefix in writeEntity.
			String fieldName = NameUtil.addPrefix(datas[0], 'm');
			String fieldValue = null;
			if (datas.length > 1) {
				fieldValue = datas[1];
			}
			ReflectUtil.setFieldValue(entity, fieldName, fieldValue);
		}
	}
	
	protected abstract void loadResource();
	
	public void regist(E entity) {
		// A fresh buffer is opened so that nothing from an earlier read or write is written out.
		mAbstFile.openNewFileToBuffer("");
		// With an empty section name no header is written; reading such output later falls back to
		// the anonymous section.
		if (!StringUtil.isEmpty(mSectionName)) {
			mAbstFile.writeStringToBufferln("[" + mSectionName + "]");
		}
		
		writeEntity(entity, mAbstFile);
		// Both targets may be set; the file is written first, then the stream.
		if (mFile != null) {
			writeFile(mAbstFile, mFile);
		}
		if (mOutputStream != null) {
			mAbstFile.closeNewFileToBuffer();
			mAbstFile.BufferToOutputStream(mOutputStream);
		}

	}
	
	private void writeEntity(Object entity, AbstFile abstFile) {
		Collection<Field> fields = ReflectUtil.getFields(entity.getClass());
		for (Field f : fields) {
			String fieldName = NameUtil.removePrefix(f.getName());
			Object objValue = ReflectUtil.getFieldValue(entity, f);
			String fieldValue = TypeConvertUtil.convert(String.class, objValue);
			fieldValue = StringUtil.emptyToZeroString(fieldValue);
			// Every value is wrapped in double quotes after the name and a comma, as in
			// name,"value".
			abstFile.writeStringToBufferln(fieldName + ",\"" + fieldValue + "\"");
		}
	}

	private void writeFile(AbstFile abstFile, File file) {
		FileOutputStream out = null;
		try {
			// An existing file that can't be written is rejected before anything is written; a
			// file that doesn't exist yet is created by FileOutputStream.
			if (file.exists() && !file.canWrite()) {
				throw new RuntimeException("can't write " + file.getName() + ".");
			}
			abstFile.closeNewFileToBuffer();
			out = new FileOutputStream(file);
			abstFile.BufferToOutputStream(out);
		} catch (Exception e) {
			// Any failure, including the check above, is rethrown wrapped in a RuntimeException,
			// and the stream is closed in finally.
			throw new RuntimeException(e);
		} finally {
			FileIOUtil.close(out);
		}
	}

}
