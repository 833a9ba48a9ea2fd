/*
 * Saves and loads the map's drawn entities as one Java-serialized ArrayList, and keeps a static
 * snapshot of them. Loading reads a file, or its backup, and pushes each entity into the drawing
 * through MapDataField with a fresh ID. It then rebuilds listEntity from the drawing and records
 * its MD5 in map_md5. Saving rebuilds the list the same way before writing it. An instance also
 * offers a GB2312 text writer, used as createFile, then printLine, then closeFile.
 */
package com.jalmebex.XiangCunHui.DrawView;

import com.jalmebex.XiangCunHui.Entities.GcDbBorderLine;
import com.jalmebex.XiangCunHui.Entities.GcDbCircle;
import com.jalmebex.XiangCunHui.Entities.GcDbEntity;
import com.jalmebex.XiangCunHui.Entities.GcDbFreeLine;
import com.jalmebex.XiangCunHui.Entities.GcDbGPSpoint;
import com.jalmebex.XiangCunHui.Entities.GcDbLine;
import com.jalmebex.XiangCunHui.Entities.GcDbLineMark;
import com.jalmebex.XiangCunHui.Entities.GcDbPolyline;
import com.jalmebex.XiangCunHui.Entities.GcDbText;
import com.jalmebex.XiangCunHui.GsFunction;
import com.jalmebex.XiangCunHui.GsLibDraw;
import com.jalmebex.XiangCunHui.GsMapModuleUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.io.StreamCorruptedException;
import java.util.ArrayList;

public class DrawFile {

	/**
	 * Shared working list. readSerialize fills it while loading, and getGcDbEntities then clears
	 * and refills it, so its contents depend on which call ran last.
	 */
	public static ArrayList<GcDbEntity> listEntity = new ArrayList<>();
	public static String map_md5 = "";

	// 将图元对象列表写入到arraylist中
	public static ArrayList<GcDbEntity> getGcDbEntities() {
		// 首先清除列表中的所有图元
		listEntity.clear();
		// A null ID array leaves the list empty.
		long[] entityids = GsLibDraw.getAllEntityId();
		if (entityids != null) {
			// 遍历图上所有图元
			for (int i = 0; i < entityids.length; i++) {
				long id = entityids[i];
				// 如果获取图元的类型是通用图元, 获取具体图元类型
				String typesName = GsFunction.getTypeName(id);
				// Null entities are skipped. So are entities on the baseMap, NetBaseMap, 调查问卷, 轨迹线
				// and serverMap layers, and any entity with a non-empty layer mark, so none of
				// these are saved or hashed.
				GcDbEntity entity = MapDataField.getEntityById(id);
				// 剔除打包进去的底图数据
				if (entity != null
						&& !entity.getLayerType().equals("baseMap")
						&& !entity.getLayerType().equals("NetBaseMap")
						&& !entity.getLayerType().equals("调查问卷")
						&& !entity.getLayerType().equals("轨迹线")
						&& !entity.getLayerType().equals("serverMap")
						&& entity.get_LayerMark().equals("")) {

					// Arcs are dropped, as is any type name that matches no branch. Each kept
					// branch fetches the entity by ID again and casts it to the class for its type
					// name.
					if (typesName.equals(GcDbEntity.entityTypes.CPolyline.toString())) {
						// 获取一条多段线
						GcDbPolyline polyline = (GcDbPolyline) MapDataField.getEntityById(id);
						listEntity.add(polyline);
					} else if (typesName.equals(GcDbEntity.entityTypes.CBorderLine.toString())) {
						// 获取一条边框线
						GcDbBorderLine borderLine = (GcDbBorderLine) MapDataField.getEntityById(id);
						listEntity.add(borderLine);
					} else if (typesName.equals(GcDbEntity.entityTypes.CFreeline.toString())) {
						// 获取一条自由线
						GcDbFreeLine freeLine = (GcDbFreeLine) MapDataField.getEntityById(id);
						listEntity.add(freeLine);
					} else if (typesName.equals(GcDbEntity.entityTypes.CLine.toString())) {
						// 获取一条普通线
						GcDbLine line = (GcDbLine) MapDataField.getEntityById(id);
						listEntity.add(line);
					} else if (typesName.equals(GcDbEntity.entityTypes.CCircle.toString())) {
						// 获取圆
						GcDbCircle circle = (GcDbCircle) MapDataField.getEntityById(id);
						listEntity.add(circle);
					} else if (typesName.equals(GcDbEntity.entityTypes.CText.toString())) {
						// 获取文本
						GcDbText text = (GcDbText) MapDataField.getEntityById(id);
						listEntity.add(text);
					} else if (typesName.equals(GcDbEntity.entityTypes.CArc.toString())) {
						// 弧段不保存
					} else if (typesName.equals(GcDbEntity.entityTypes.CLineMark.toString())) {
						// 获取线标注
						GcDbLineMark lineMark = (GcDbLineMark) MapDataField.getEntityById(id);
						listEntity.add(lineMark);
					} else if (typesName.equals(GcDbEntity.entityTypes.CGPSPoint.toString())) {
						GcDbGPSpoint mGPSPoint = (GcDbGPSpoint) MapDataField.getEntityById(id);
						listEntity.add(mGPSPoint);
					} else if (typesName.equals(GcDbEntity.entityTypes.Other.toString())) {
						// 获取通用图元
						GcDbEntity entityAll = MapDataField.getEntityById(id);
						listEntity.add(entityAll);
					}
				}
			}
		}

		return listEntity;

	}

	/**
	 * 获取MAP的md5，用于判断地图文件可以覆盖保存
	 *
	 * @return
	 */
	public static String getMAP_md5str() {
		return GsMapModuleUtil.getMd5Byobj(listEntity);
	}

	// 从数据文件读取map图层信息
	public static void readMap(String FileFullName) {
		// Any exception is only printed, so listEntity and map_md5 keep whatever state they had
		// reached.
		try {
			// 首先清空民list
			listEntity.clear();

			// 读取原始文件
			if (new File(FileFullName).exists())
				listEntity = readSerialize(FileFullName);

			// 原始文件没有图元时，读取备份文件
			if (listEntity == null || listEntity.size() == 0) {
				// 读取备份文件
				String FileFullNameBack = FileFullName.replace(".map", "_备份.map");
				// The backup name replaces every ".map" in the path, e.g. plot.map becomes
				// plot_备份.map.
				if (new File(FileFullNameBack).exists())
					listEntity = readSerialize(FileFullNameBack);

			}

			if (listEntity == null) {
				listEntity = new ArrayList<>();
			}

			// 对列表中的所有图元设置底层属性
			setGcDbEntities(false);
			// Order matters: setGcDbEntities reads listEntity, and getGcDbEntities then clears and
			// refills it from the drawing. The hash therefore covers the filtered drawing content,
			// not the raw file.
			getGcDbEntities();
			map_md5 = getMAP_md5str();

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	// 从数据文件读取图层追加到当前图层
	public static void readMapToAdd(String FileFullName) {
		try {
			// 首先清空民list
			listEntity.clear();

			// 读取原始文件
			if (new File(FileFullName).exists())
				listEntity = readSerialize(FileFullName);

			// 原始文件没有图元时，读取备份文件
			if (listEntity == null || listEntity.size() == 0) {
				// 读取备份文件
				String FileFullNameBack = FileFullName.replace(".map", "_备份.map");
				if (new File(FileFullNameBack).exists())
					listEntity = readSerialize(FileFullNameBack);
			}

			if (listEntity == null) {
				listEntity = new ArrayList<>();
			}

			// 对列表中的所有图元设置底层属性
			setGcDbEntities(true);
			// With toadd true the drawing is not cleared first, so the rebuilt list and the hash
			// cover both the existing entities and the ones just loaded.
			getGcDbEntities();
			map_md5 = getMAP_md5str();

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@SuppressWarnings("unchecked")
	public static ArrayList readSerialize(String FileFullName) {
		ArrayList objects = new ArrayList();
		BufferedInputStream buffer = null;
		try {

			buffer = new BufferedInputStream(new FileInputStream(FileFullName));
			// resolveClass is consulted for each class descriptor in the stream. A class that
			// isMapClass refuses aborts the read with InvalidClassException, which is caught below
			// as an IOException.
			ObjectInputStream istream = new ObjectInputStream(buffer) {
				@Override
				protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
					if (!isMapClass(desc.getName()))
						throw new InvalidClassException(desc.getName(), "unsupported class");
					return super.resolveClass(desc);
				}
			};

			// On a caught failure the empty list created above is returned. A stored null comes
			// back as null, which readMap and readMapToAdd replace with an empty list. A non-list
			// object raises ClassCastException, which is not caught here.
			objects = (ArrayList) istream.readObject();
			istream.close();
		} catch (StreamCorruptedException ex) {
			ex.printStackTrace();
		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
		} catch (IOException ex) {
			ex.printStackTrace();
		} catch (ClassNotFoundException ex) {
			ex.printStackTrace();
		} finally {
			if (buffer != null) {
				try {
					buffer.close();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}
		}
		return objects;
	}

	// 判断MAP文件中的类型是否为图元数据使用的类型
	private static boolean isMapClass(String name) {
		// Array names are reduced to their element type: "[[I" strips to "I", a one-letter
		// primitive code, and is accepted, while "[Ljava.lang.String;" becomes "java.lang.String".
		// Other names must start with one of the four package prefixes.
		String n = name;
		if (n.startsWith("[")) {
			while (n.startsWith("["))
				n = n.substring(1);
			if (n.length() == 1)
				return true;
			if (n.startsWith("L") && n.endsWith(";"))
				n = n.substring(1, n.length() - 1);
		}
		return n.startsWith("java.lang.") || n.startsWith("java.util.") || n.startsWith("java.math.")
				|| n.startsWith("com.jalmebex.XiangCunHui.");
	}

	/**
	 * 保存MAP文件
	 *
	 * @param FileFullName
	 * @return
	 */
	public static synchronized boolean saveMap(String FileFullName) {
		// 获取所有图元对象
		getGcDbEntities();
		// The list is rebuilt from the current drawing first, so the saved file and map_md5
		// describe the same content.
		map_md5 = getMAP_md5str();
		// 写入序列化数据
		return writeSerialize(FileFullName, listEntity);
	}

	// 将数据框中的图元设置底层属性
	public static void setGcDbEntities(boolean toadd) {
		// 非追加模式时先清空所有图元
		if (!toadd)
			GsLibDraw.clearEntity();

		// Each entity gets a fresh ID from MapDataField, stored in m_lId, so the IDs kept in the
		// file are not reused. setData runs only after the entity is registered.
		for (int i = 0; i < listEntity.size(); i++) {
			GcDbEntity ent = listEntity.get(i);
			// 新增图元列表
			MapDataField.addEntity(ent.m_lId = MapDataField.getNewEntityID(), ent);
			ent.setData();
		}
	}

	// 序列化写对象
	public static synchronized boolean writeSerialize(String FileFullName, ArrayList obejct) {
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(FileFullName);
			// Closing os flushes the buffer. The method returns true only if writeObject and close
			// both finish; any exception yields false.
			ObjectOutputStream os = new ObjectOutputStream(new BufferedOutputStream(fos));
			os.writeObject(obejct);
			os.close();
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	/**
	 * createFile sets this writer, and printLine and closeFile both use it, so createFile must run
	 * first.
	 */
	public BufferedWriter out = null;

	public void closeFile() {
		try {
			out.close();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	public void createFile(String FilePath) {
		File f = new File(FilePath);

		// The old file is deleted so that the append-mode writer starts from an empty file.
		f.delete();
		try {
			out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(f, true), "GB2312"));
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	public void printLine(String Line) {
		try {
			// No line separator is added, so callers must include their own.
			out.write(Line);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}


}
