package jc.lib.lang.reflect.loader;

import com.sun.org.apache.xalan.internal.xsltc.compiler.CompilerException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;

import jc.lib.collection.list.JcList;
import jc.lib.collection.map.JcHashMap;
import jc.lib.collection.map.JcMultiMap;
import jc.lib.io.files.finder.JcFileFinder;
import jc.lib.lang.JcUFile;
import jc.lib.lang.JcUFileType;
import jc.lib.lang.reflect.classfileanalyzer.JcClassFileInfo;
import jc.lib.lang.reflect.compiler.JcJavaFileCompiler;
import jc.lib.lang.reflect.loader.classes.JcClassFileLoader;
import jc.lib.lang.reflect.loader.classes.JcUClassLoader;
import jc.lib.lang.reflect.loader.jars.JcUJarfileLoader;
import jc.lib.lang.reflect.loader.util.ClassName;
import jc.lib.lang.reflect.loader.util.ClassState;
import jc.lib.lang.reflect.loader.util.JcClassLoaderInfo;

/**
 * Loads a directory: recompiles stale .java files, indexes .jar contents and loads .class files
 * through per-class file loaders, so a changed class file can be loaded again.
 */
public class JcDirLoader extends ClassLoader {
	private final		JcHashMap<File, 	 ClassName> 				mFile2Classname 				= new JcHashMap<>();
	private final		JcHashMap<ClassName, JcClassLoaderInfo> 		mClassname2Classinfo			= new JcHashMap<>();
	private final		JcMultiMap<ClassName, JcClassFileLoader>		mClassname2Loaders				= new JcMultiMap<>();	//for file loaders, save which file has which loader. Some might be overwritten by others.
	private final		ArrayList<JcClassFileLoader>					mAvailableFileLoaders			= new ArrayList<>();	//for file loaders

	/**
	 * The parent is the thread context loader at construction time.
	 */
	private final 		ClassLoader										mParentLoader					= JcUClassLoader.getThreadContextClassLoader();

	public		JcList<JcClassLoaderInfo>						getLoadedClasses(){
		// A copy, so later loads do not change the returned list.
		return new JcList<>(mClassname2Classinfo.values());
	}
	
	public Class<?> forName(final ClassName pClassName) throws ClassNotFoundException {
		// Entries added only by the first pass of handleClassFiles hold a null Class, so this can
		// return null.
		final JcClassLoaderInfo ret = mClassname2Classinfo.get(pClassName);
		if (ret != null) {
			return ret.mClass;
		}
		// Unknown names go to the parent, which throws ClassNotFoundException if it cannot load
		// them either.
		return mParentLoader.loadClass(pClassName.toString());
	}



	public		JcClassLoaderInfo								getClassInfo(final ClassName pClassName){
		return mClassname2Classinfo.get(pClassName);
	}

	public		ArrayList<JcClassLoaderInfo>					getClassInfos(){
		return new ArrayList<>(mClassname2Classinfo.values());
	}

	public void loadDirectory(final File pDir) throws ClassNotFoundException, IOException, CompilerException {
		{	//load Files
			// - compile modified/unknown Java files
			// - find java binary files loadable by jcl, e.g. either .jar's or a singular .class file.
			// - all other file types are ignored.
			final JcList<File> files = JcFileFinder.findInDir(pDir, true);
			final JcList<File> jarFiles	 = new JcList<>();
			final JcList<File> classFiles	 = new JcList<>();
			final JcList<File> javaFiles	 = new JcList<>();

			// The checks are independent, so a file that matches several types lands in several
			// lists; unmatched files are ignored.
			for (final File file : files) {
				if (JcUFileType.isJavaPackedFile(file)) jarFiles.addItem(file);
				if (JcUFileType.isJavaClassFile (file)) classFiles.addItem(file);
				if (JcUFileType.isJavaSourceFile(file)) javaFiles.addItem(file);
			}


			{	//load jars. Not really, we just check what classes are in the JARS and add them
				// Jars are indexed before compiling, so their paths can be put on the compile
				// classpath.
				handleJars(jarFiles);
			}
			{	//load java classfiles
				// Compiling writes new .class files, so the list found earlier is out of date and
				// the directory is scanned again.
				boolean reloadNecessary = handleJavaFiles(javaFiles, jarFiles);
				if (reloadNecessary) {
					//find just compiled .class files
					classFiles.removeAllItems();
					final JcList<File> filesAfterCompile = JcFileFinder.findInDir(pDir, true);
					for (final File file : filesAfterCompile) {
						if (JcUFileType.isJavaClassFile (file)) classFiles.addItem(file);
					}
				}
				
				handleClassFiles(classFiles);
			}
		}
	}

	private void handleJars(JcList<File> pAvailableJarFiles) throws MalformedURLException, IOException {
		System.out.println("\tLoading " + pAvailableJarFiles.getItemCount() + " .jar files:");

		final JcList<JcClassLoaderInfo> loadedClasses = JcUJarfileLoader.loadJars(pAvailableJarFiles);
		for (final JcClassLoaderInfo ci : loadedClasses) {
			mFile2Classname.put			(ci.mContainingFile, ci.mClassName);
			mClassname2Classinfo.put	(ci.mClassName, ci);
		}

		for (final File file : pAvailableJarFiles) {
			System.out.println("\t\t" + file + " OK");
		}
		System.out.println("\t\tAll OK");
	}

	private ArrayList<Class<?>> handleClassFiles(JcList<File> pClassFiles) throws FileNotFoundException, IOException, ClassNotFoundException {
		System.out.println("\tLoading " + pClassFiles.getItemCount() + " .class files:");

		// - - quick-add all known names
		for (final File file : pClassFiles) {
			final JcClassFileInfo			cfi 	  = new JcClassFileInfo(file);
			final ClassName					className = ClassName.fromClassFileInfo(cfi);
			final JcClassLoaderInfo			info	  = new JcClassLoaderInfo(null, file, className, null, ClassState.CLASS_FILE, file.lastModified(), null);
			mFile2Classname.put			(file, className);
			mClassname2Classinfo.put	(className, info);
		}

		// - - Load all files
		final ArrayList<Class<?>> ret = new ArrayList<>();
		for (final File file : pClassFiles) {
			// Because of the null Class from the first pass, needsReloading is true here and every
			// file is actually loaded.
			final Class<?> cls = handleClassFile(file);
			ret.add(cls);
		}

		System.out.println("\t\t" + pClassFiles.getItemCount() + " .class files loaded.");
		return ret;
	}

	private Class<?> handleClassFile(final File pFile) throws FileNotFoundException, IOException, ClassNotFoundException{

		// - - gather info
		final JcClassFileInfo		 	cfi 			= new JcClassFileInfo(pFile);
		final ClassName					className 		= ClassName.fromClassFileInfo(cfi);
		final JcClassLoaderInfo			existing		= mClassname2Classinfo.get(className);


		// A stored class is returned only when the entry has a Class and points at this same file.
		if (!needsReloading(existing, pFile)) return existing.mClass;

		//fetch loader and load class
		final JcClassFileLoader			fileLoader		= getCompatibleFileLoader(className);

		// The loader has to be told its file and name before loadClass.
		fileLoader.setInfo(pFile, className);
		final Class<?> c = fileLoader.loadClass(className.toString());

		final JcClassLoaderInfo	info = new JcClassLoaderInfo(
				null			// java source
				, pFile			// .class file
				, className		// class name
				, c				// current class
				, ClassState.CLASS_FILE	// marked as 'is a class file'
				, pFile.lastModified()	// remember last mod time
				, fileLoader
				);
		// - - update maps
		mFile2Classname.put			(pFile, className);
		// Replacing the entry makes later lookups return the newest Class; Class objects from
		// earlier loaders are left as they were.
		mClassname2Classinfo.put	(className, info);


		return c;
	}

	/**
	 * Reload when there is no entry, no loaded Class, the entry points at a different file, or the
	 * file's time differs from the one recorded in the entry.
	 */
	private static boolean needsReloading(final JcClassLoaderInfo pExisting, final File pNewFile) {
		if (pExisting == null) return true;	//was map entry successfully fetched when processing string?
		if (pExisting.mClass == null) return true;	//try again with a non-null loader, that might help...
		if (!pNewFile.equals(pExisting.mContainingFile)) return true;	//the class file changed. That needs reloading!
		if (pNewFile.lastModified() != pExisting.mFileTime) return true;	//the class content changed in some way. Reloading needed!
		return false;	//nothing to reload
	}

	private boolean handleJavaFiles(JcList<File> pJavaFiles, JcList<File> pAvailableJarFiles) throws IOException, CompilerException {
		//true, if files were recompiled.
		System.out.println("\tChecking " + pJavaFiles.getItemCount() + " .java files:");

		// All or nothing: if any source is newer than its class file, every .java file is
		// recompiled.
		boolean recompile = needRecompiling(pJavaFiles);
		if (!recompile) {
			System.out.println("\t\tNo Java files needed recompiling.");
			return false;

		}

		final JcList<File> javaFilesToCompile = pJavaFiles;

		//Issue compiling requests as needed.
		{
			System.out.print("\t\tRecompiling files: ");
			for (final File file : javaFilesToCompile) System.out.print(file.getName() + " ");
			System.out.println();
			// Jar paths go onto the compile classpath, so sources can use classes from the jars.
			String[] jarFileNames = new String[pAvailableJarFiles.getItemCount()];
			for (int i=0; i < pAvailableJarFiles.getItemCount(); i++) {
				final File jarFile = pAvailableJarFiles.getItem(i);
				jarFileNames[i] = jarFile.getAbsolutePath();
			}
			JcJavaFileCompiler.compileFiles(pJavaFiles.toArray(new File[] {}), this, jarFileNames);

			// compiler does not set binary file dates to the correct sourcefile date
			for (final File f : pJavaFiles) {
				final long timestamp = f.lastModified();
				final File cls = getClassfileForSourcefile(f);
				// Setting the class file time to the source time stops a recompile next time:
				// source 1000, class written at 1005 and set to 1000, and 1000 > 1000 is false.
				cls.setLastModified(timestamp);
			}
		}

		final JcList<JcClassLoaderInfo> ret = new JcList<>();

		//the ci's
		for (final File file : javaFilesToCompile) {
			final File classFile = getClassfileForSourcefile(file);

			// Every compiled source must have its .class file where getClassfileForSourcefile
			// expects it, otherwise loading stops here.
			if (!classFile.exists())throw new FileNotFoundException("File '" + classFile.getAbsolutePath()
			+ "' could not be found, but was compiled from '"
			+ file.getAbsolutePath()
			+ "'!"	
					);

			final JcClassLoaderInfo	ci	= new JcClassLoaderInfo(file, classFile, null, null, ClassState.JAVA_FILE, classFile.lastModified(), null);
			ret.addItem(ci);
		}

		System.out.println("\t\t" + pJavaFiles.getItemCount() + " Java files recompiled.");
		return true;
	}

	private static boolean needRecompiling(final JcList<File> pJavaFiles) {
		for (final File file : pJavaFiles) {
			if (!JcUFileType.isJavaSourceFile(file)) continue;

			final long sourceDate	= file.lastModified();
			final File	classFile 	= getClassfileForSourcefile(file);
			// A missing class file counts as time 0, so any existing source (e.g. time 1000) is
			// newer and triggers a recompile.
			final long 	classDate	= !classFile.exists() ? 0L : classFile.lastModified();

			if (sourceDate > classDate) return true;
		}
		return false;
	}


	private JcClassFileLoader getCompatibleFileLoader(final ClassName pClassName) {
		final HashSet<JcClassFileLoader> oldLoaders = mClassname2Loaders.getUniqueValues(pClassName);
		for (final JcClassFileLoader loader : mAvailableFileLoaders) 
			if (!oldLoaders.contains(loader)){
				mClassname2Loaders.put(pClassName, loader);
				return loader;
			}
		// New loaders share this loader's parent and can refer back to this loader.
		final JcClassFileLoader newLoader = new JcClassFileLoader(mParentLoader, this);
		mAvailableFileLoaders.add(newLoader);
		mClassname2Loaders.put(pClassName, newLoader);
		return newLoader;		
	}


	public static File getClassfileForSourcefile(final File pSourceFile) {
		final String classFilename = JcUFile.toString(pSourceFile, true, true, true, false) + ".class";
		return new File(classFilename);
	}


	//E N D   O F   G E N E R I C   S T U F F
	//#############################################################
	//#############################################################

	@Override
	public Class<?> loadClass(String pClassname) throws ClassNotFoundException {
		//intercept loadClass events. Do this here because not every call to findClass might be one from ClassLoader.loadClass.
		//Anyway, turns out that calling findClass is redundant anyways because only the first loadClass call needs to be handled, while
		//all others should just fetch and return the class.
		System.out.println(" -> JcDirLoader.loadClass(" + pClassname + ")");

		try{

			// Indexed names are loaded, or reloaded when stale, from their file; other names go to
			// the parent.
			final ClassName 		cn  = ClassName.fromString(pClassname);
			final JcClassLoaderInfo ci  = getClassInfo(cn);
			if (ci == null) {
				return mParentLoader.loadClass(pClassname);//for now, just fetch a parent class.
			}

			// Jar classes were loaded by the jars' loader; their containing file is the jar.
			if (ci.mState == ClassState.CLASS_FILE_IN_JAR) return ci.mClass;
			final File				f   = ci.mContainingFile;	//TODO may be a java source!
			return handleClassFile(f);
		}catch(final Exception e) {
			// Any failure, including I/O while reading the class file, is rethrown as
			// ClassNotFoundException with the cause kept.
			throw new ClassNotFoundException(pClassname, e);
		}
	}

	@Override
	public Class<?> findClass(String pClassname) throws ClassNotFoundException {
		System.out.println(" -> JcDirLoader.findClass(" + pClassname + ")");

		ClassName cn = ClassName.fromString(pClassname);
		JcClassLoaderInfo ci = getClassInfo(cn);

		if (ci != null) {
			// Known names go to the loader recorded in their entry; names not loaded yet (no loader
			// recorded) are loaded from their file here.
			return ci.mClass == null ? loadClass(pClassname) : ci.mClassLoader.loadClass(pClassname);
		}

		if (true) {
			//just do NOT handle class names I do not know.
			//It doesnt make sense unless someone else is responsible for handling
			//the input. But hey.
			//This tries to avoid loading a class twice (once via this loader and the other time via findClass)
			final Class<?> test = loadClass(pClassname);
			if (test != null) {
				return test;
			}
		}

		System.out.println("XXX -> " + pClassname);

		//edge case?
		return super.findClass(pClassname);
	}

	@Override
	public URL getResource(final String pName) {
		return super.getResource(pName);
	}

}
