/*
 * Parses a JSON gift animation config file into canvas and grid sizes plus, for each node, a name,
 * a frame count and a matrix buffer filled through VVGiftPlayerRuntime. parseConfigFile checks the
 * path, reads the whole file into memory, builds a string with a charset name from KeyCombiner,
 * then validates fields in a fixed order and stops at the first failure. The three lists stay
 * index-aligned because a node is appended to all of them together, and only after its matrix is
 * complete.
 */
package app.media;

import android.text.TextUtils;

import app.lang.KeyCombiner;

import com.dalbebex.dalbebex.runtime.VVGiftPlayerRuntime;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 定义礼物配置类，用于实现从礼物配置中读取动画节点
 */
public class GiftConfig {
	// 配置中的所有节点名称集合
	public ArrayList<String> names = new ArrayList<String>();
	// 配置中的所有节点帧数集合，此集合中的每一项对应相同索引的 names 集合中的项
	public ArrayList<Integer> frameCounts = new ArrayList<Integer>();
	// 配置中定义的所有节点的动画数据集合，此集合中的每一项对应相同索引的 names 集合中的项
	public ArrayList<byte[]> matrices = new ArrayList<byte[]>();
	// 画布宽度
	public int canvasWidth;
	// 画布高度
	public int canvasHeight;
	// 画布宫格宽度
	public int gridWidth;
	// 画布宫格高度
	public int gridHeight;

	/**
	 * 解析礼物配置文件，从配置文件的路径读取配置文件中的所有信息并保存到成员变量中。
	 *
	 * @param pathName
	 *            需要解析的礼物配置文件的路径
	 * @return 成功返回0，配置文件无法解析或处理出错时返回值小于0
	 */
	public int parseConfigFile(String pathName) {
		if (TextUtils.isEmpty(pathName))
			return -1; // 指定的配置文件路径无效
		File file = new File(pathName);
		if (!file.exists())
			return -2; // 指定的配置文件路径不存在
		if (!file.isFile())
			return -3; // 指定的配置文件路径不是一个文件或者无法访问
		long fileLength = file.length();
		if (fileLength <= 0)
			return -4; // 指定的配置文件路径是一个长度为0的文件
		FileInputStream inputStream = null;
		try {
			inputStream = new FileInputStream(file);
		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Errors while opening are only printed; a stream that could not be opened is reported as
		// -10.
		if (inputStream == null)
			return -10; // 指定的配置文件路径无法读取内容
		// The buffer holds the whole file and a single read must fill it; otherwise the length
		// check below returns -20.
		int fileSize = (int) fileLength;
		byte[] buffer = new byte[fileSize]; // 这里只考虑能够一次性读完全部内容
		int lenRead = 0;
		try {
			lenRead = inputStream.read(buffer);
		} catch (IOException ex) {
			ex.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			try {
				inputStream.close();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		if (fileLength != lenRead)
			return -20; // 指定的配置文件路径没能把文件完整读取出来
		String jsonString = null;
		if (fileSize > 0) {
			try {
				jsonString = new String(buffer, KeyCombiner.combine("", ""));
			} catch (UnsupportedEncodingException ex) {
				ex.printStackTrace();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		if (jsonString == null || jsonString.length() <= 0)
			return -1010; // 配置文件读取出错，无法产生正常的字符串
		JSONObject json = null;
		try {
			json = new JSONObject(jsonString);
		} catch (JSONException ex) {
			ex.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		if (json == null)
			return -1011; // 需要解析的字符串不能生成 json 对象实例
		// Codes set from here on are shifted by -1100 at the end, so an empty JSON object returns
		// -1102 and a missing node array returns -1114; the earlier checks return their codes
		// unchanged.
		int initCode = -2; // json 对象没有任何内容
		if (json.length() > 0) {
			// Each size must be positive; optInt yields 0 for a missing or non-numeric key, which
			// fails the check, with codes -10 to -13 for the four sizes in order.
			canvasWidth = json.optInt(KeyCombiner.combine("", ""), 0);
			if (canvasWidth <= 0) {
				initCode = -10;
			} else {
				canvasHeight = json.optInt(KeyCombiner.combine("", ""), 0);
				if (canvasHeight <= 0) {
					initCode = -11;
				} else {
					gridWidth = json.optInt(KeyCombiner.combine("", ""), 0);
					if (gridWidth <= 0) {
						initCode = -12;
					} else {
						gridHeight = json.optInt(KeyCombiner.combine("", ""), 0);
						if (gridHeight <= 0) {
							initCode = -13;
						} else {
							JSONArray jsonArray = json.optJSONArray(KeyCombiner.combine("", ""));
							if (jsonArray == null || jsonArray.length() <= 0) {
								initCode = -14;
							} else {
								// Set to 0 before the loop; a bad node sets a negative code and
								// breaks, leaving the nodes already appended in the lists.
								initCode = 0;
								for (int arrayIndex = 0; arrayIndex < jsonArray.length(); ++arrayIndex) {
									JSONObject jsonObject = jsonArray.optJSONObject(arrayIndex);
									if (jsonObject == null || jsonObject.length() <= 0) {
										initCode = -20;
										break;
									}
									String name = jsonObject.optString(KeyCombiner.combine("", "")); // 名称为
																			// String，默认为
																			// ""
									if (TextUtils.isEmpty(name)) {
										initCode = -21;
										break;
									}
									JSONArray matrixArray = jsonObject.optJSONArray(KeyCombiner.combine("", ""));
									if (matrixArray == null || matrixArray.length() <= 0) {
										initCode = -22;
										break;
									}
									byte[] matrix = null;
									// The buffer is sized by the frame count; if allocMatrixBuffer
									// returns null, control falls through to the -23 check below.
									if (!TextUtils.isEmpty(name) && matrixArray.length() > 0 && (matrix = VVGiftPlayerRuntime.allocMatrixBuffer(matrixArray.length())) != null) {
										for (int matrixIndex = 0; matrixIndex < matrixArray.length(); ++matrixIndex) {
											JSONObject matrixObject = matrixArray.optJSONObject(matrixIndex);
											if (matrixObject == null) {
												matrix = null; // 打开矩阵数组里面的对象有异常
												break;
											}
											// An empty object is a blank frame filled with seven
											// zeros; a non-empty one needs at least seven keys,
											// read as floats by optDouble, which gives NaN for a
											// missing key.
											if (matrixObject.length() <= 0) {
												if (VVGiftPlayerRuntime.fillMatrixData(matrix, matrixIndex,
														0.0f, 0.0f,
														0.0f, 0.0f, 0.0f,
														0.0f, 0.0f) != 0) {
													matrix = null; // 填充矩阵的空位项失败
													break;
												}
											} else {
												if (matrixObject.length() < 7) {
													matrix = null; // 图层矩阵中的项数据个数不足7个，有缺失
													break;
												}
												if (VVGiftPlayerRuntime.fillMatrixData(matrix, matrixIndex,
														(float) matrixObject.optDouble(KeyCombiner.combine("", "")),
														(float) matrixObject.optDouble(KeyCombiner.combine("", "")),
														(float) matrixObject.optDouble(KeyCombiner.combine("", "")),
														(float) matrixObject.optDouble(KeyCombiner.combine("", "")),
														(float) matrixObject.optDouble(KeyCombiner.combine("", "")),
														(float) matrixObject.optDouble(KeyCombiner.combine("", "")),
														(float) matrixObject.optDouble(KeyCombiner.combine("", ""))) != 0) {
													matrix = null; // 填充矩阵的有效项失败
													break;
												}
											}
										}
									}
									// A failed fill sets matrix to null, so that case also ends
									// here with -23.
									if (matrix == null || matrix.length <= 0) {
										initCode = -23;
										break;
									}
									// The lists are never cleared, so calling parseConfigFile
									// again on the same instance appends to the earlier results.
									names.add(name); // 把当前的数据都保存起来
									frameCounts.add(matrixArray.length());
									matrices.add(matrix);
								}
								if (initCode == 0)
									return 0;
							}
						}
					}
				}
			}
		}
		if (initCode != 0)
			return initCode - 100 - 1000; // 配置文件初始化过程出现问题
		return 0;
	}
}
