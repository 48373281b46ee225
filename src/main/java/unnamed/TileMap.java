/*
 * Loads a binary map resource into named layers and draws them with scrolling. load opens the
 * resource, and readMapFile parses the header, the tile images and the layers. Parsing creates the
 * shared tile sheet and the cell layer, plus, when enabled, a scroll buffer that collects tile
 * layers up to the top layer. paint draws the lower layers (through that buffer when it exists),
 * then the hud, then the remaining layers shifted against the last scroll direction. The scroll
 * methods update scrollX, scrollY and scrollDirection, which paint reads.
 */
package unnamed;

import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TileMap {
	private LayerMap layers = new LayerMap();
	private TileScrollBuffer miniMap;
	private boolean miniMapEnabled;
	/**
	 * Name of the layer that ends the group drawn before the hud; layers after it are drawn above
	 * the hud, and if no layer has this name all layers count as lower.
	 */
	private String topLayerName;
	public int tileWidth;
	public int tileHeight;
	private int columnCount;
	private int rowCount;
	private FrameSheet tileSet;
	public TileMap3 cellLayer;
	public int scrollX;
	public int scrollY;
	public int pixelWidth;
	public int pixelHeight;
	private boolean showHiddenLayers = false;
	public Hud hud = null;
	private boolean loaded = false;
	/**
	 * Set by the scroll methods, 1 or 2 for horizontal moves and 3 or 4 for vertical ones, and
	 * read by paint to offset the upper layers.
	 */
	public byte scrollDirection;
	
	public final void dispose() {
		this.cellLayer.release();
		this.cellLayer = null;
		this.tileSet.clear();
		this.tileSet = null;
		this.hud = null;
		// the scroll buffer only exists when the mini map is enabled
		if(this.miniMap != null) {
			this.miniMap.dispose();
		}
		this.miniMap = null;
	}
	
	public TileMap(boolean miniMapEnabled, String topLayerName) {
		this.miniMapEnabled = miniMapEnabled;
		this.topLayerName = topLayerName;
	}
	
	/**
	 * Resolves folder + "/" + fileName as a class resource; a false result from readMapFile
	 * becomes an Exception naming that path, and the finally block closes reader and stream
	 * whether parsing succeeds or throws.
	 */
	public final void load(String folder, String fileName) throws Exception {
		StringBuffer path = new StringBuffer(String.valueOf(folder));
		
		InputStream stream = fileName.getClass().getResourceAsStream(path.append("/").append(fileName).toString());
		DataReader reader = new DataReader(stream);
		boolean ok;
		try {
			if(!(ok = this.readMapFile(folder, reader))) {
				path = new StringBuffer("map file (");
				throw new Exception(path.append(folder).append("/").append(fileName).append(") error!").toString());
			}
		} finally {
			reader.close();
			stream.close();
		}
	}
	
	private Hotspot getLayer(String name) {
		return (Hotspot)this.layers.get(name);
	}
	
	private int layerIndex(String name) {
		return this.layers.names.indexOf(name);
	}
	
	/**
	 * Turns each backslash into a forward slash, so "\tiles\a.png" becomes "/tiles/a.png"; other
	 * characters pass unchanged.
	 */
	private static String toPath(String path) {
		char[] chars = path.toCharArray();
		StringBuffer buffer = new StringBuffer();
		
		for(int index = 0; index < chars.length; ++index) {
			if(chars[index] == 92) {
				buffer.append('/');
			} else {
				buffer.append(chars[index]);
			}
		}
		
		return buffer.toString();
	}
	
	/**
	 * Reads in this fixed order: an int check value, an ignored UTF string, tile width, tile
	 * height, columns, rows, the image list, then the layers; any other leading int returns false
	 * before anything is created.
	 */
	private boolean readMapFile(String folder, DataReader reader) throws Exception {
		int magic;
		if((magic = reader.readInt()) != 17767) {
			return false;
		} else {
			reader.readUTF();
			this.tileWidth = reader.readInt();
			this.tileHeight = reader.readInt();
			this.columnCount = reader.readInt();
			this.rowCount = reader.readInt();
			this.pixelWidth = this.columnCount * this.tileWidth;
			this.pixelHeight = this.rowCount * this.tileHeight;
			this.tileSet = new FrameSheet(this.tileWidth, this.tileHeight);
			this.cellLayer = new TileMap3(this.columnCount, this.rowCount, this.tileWidth, this.tileHeight);
			if(this.miniMapEnabled) {
				this.miniMap = new TileScrollBuffer(this.tileWidth, this.tileHeight);
			}
			
			int imageCount = reader.read();
			
			for(int index = 0; index < imageCount; ++index) {
				String imageName = reader.readUTF();
				// Image names are appended directly after folder with no separator added, and only
				// then are backslashes converted.
				Image image = Image.createImage(toPath((new StringBuffer(String.valueOf(folder))).append(imageName).toString()));
				this.tileSet.setImage(image);
			}
			
			int layerCount = reader.read();
			// tile layers up to and including the top layer go into the mini map
			boolean addToMiniMap = true;
			
			for(int index = 0; index < layerCount; ++index) {
				byte layerType;
				// Type 3 fills the single shared cellLayer, type 2 builds a rectangle layer and
				// type 0 builds a tile layer; any other type byte reads no further data for that
				// layer.
				switch(layerType = reader.readByte()) {
					case 3:
						String cellName = reader.readUTF();
						
						for(int row = 0; row < this.rowCount; ++row) {
							for(int column = 0; column < this.columnCount; ++column) {
								this.cellLayer.setCell(column, row, reader.readByte());
							}
						}
						
						this.layers.put(cellName, this.cellLayer);
						break;
					case 2:
						String rectName = reader.readUTF();
						int rectColumns = reader.read();
						int rectRows = reader.read();
						int rectMode = reader.read();
						RectLayer rectLayer = new RectLayer(rectColumns, rectRows, rectMode, this.tileWidth, this.tileHeight);
						int rectCount = reader.readInt();
						
						for(int rect = 0; rect < rectCount; ++rect) {
							short x = reader.readShort();
							short y = reader.readShort();
							short width = reader.readShort();
							short height = reader.readShort();
							rectLayer.add(x, y, width, height);
						}
						
						this.layers.put(rectName, rectLayer);
						break;
					case 0:
						String tileName = reader.readUTF();
						TileMap2 tileLayer = new TileMap2(this.columnCount, this.rowCount, this.tileSet);
						
						for(int row = 0; row < this.rowCount; ++row) {
							for(int column = 0; column < this.columnCount; ++column) {
								tileLayer.setTile(column, row, reader.readShort());
							}
						}
						
						this.layers.put(tileName, tileLayer);
						if(addToMiniMap && this.miniMapEnabled) {
							this.miniMap.addLayer(tileLayer);
						}
						
						// The top layer itself is still added to the buffer; only the tile layers
						// after it are left out.
						if(tileName.equals(this.topLayerName)) {
							addToMiniMap = false;
						}
						break;
					default:
						break;
				}
			}
			
			// Buffer position and scroll are reset, so a successful load always starts at the
			// origin.
			if(this.miniMapEnabled) {
				this.miniMap.moveTo(0, 0);
			}
			
			this.scrollX = 0;
			this.scrollY = 0;
			this.loaded = true;
			return true;
		}
	}
	
	public final void scrollHorizontal(int delta) {
		this.scrollX += delta;
		if(delta > 0) {
			this.scrollDirection = 1;
		} else {
			this.scrollDirection = 2;
		}
	}
	
	public final void scrollVertical(int delta) {
		this.scrollY += delta;
		if(delta > 0) {
			this.scrollDirection = 3;
		} else {
			this.scrollDirection = 4;
		}
	}
	
	/**
	 * Sets an absolute position rather than adding to it, since scroll is zeroed first; because
	 * the vertical call runs last, scrollBy(32, 0) leaves scrollX 32, scrollY 0 and
	 * scrollDirection 4.
	 */
	public final void scrollBy(int deltaX, int deltaY) {
		this.scrollX = 0;
		this.scrollY = 0;
		this.scrollHorizontal(deltaX);
		this.scrollVertical(deltaY);
		if(this.miniMapEnabled) {
			this.miniMap.moveTo(this.scrollX, this.scrollY);
		}
	}
	
	public final void paint(Graphics g) {
		if(!this.loaded) {
			return;
		}
		
		// indexOf gives -1 for a missing name, so splitIndex becomes 0 and is then replaced by the
		// layer count.
		int splitIndex = this.layerIndex(this.topLayerName) + 1;
		if(splitIndex <= 0) {
			splitIndex = this.layers.size();
		}
		
		int index;
		Hotspot layer;
		if(!this.miniMapEnabled) {
			for(index = 0; index < splitIndex; ++index) {
				if((layer = (Hotspot)this.layers.get(index)).type != 0 && !this.showHiddenLayers) {
					continue;
				}
				
				layer.draw(g, this.scrollX, this.scrollY);
			}
		} else {
			this.miniMap.scrollBy(this.scrollX, this.scrollY);
			this.miniMap.draw(g);
		}
		
		// hud must be assigned before a loaded map is painted, since it is drawn without a null
		// check.
		this.hud.draw(g);
		int offsetX = 0;
		int offsetY = 0;
		// Upper layers shift opposite to the last scroll by GameConfig.offsetC; after
		// scrollDirection 1 they are drawn at scrollX - offsetC.
		if(this.scrollDirection == 1) {
			offsetX = -GameConfig.offsetC;
		} else if(this.scrollDirection == 2) {
			offsetX = GameConfig.offsetC;
		} else if(this.scrollDirection == 3) {
			offsetY = -GameConfig.offsetC;
		} else if(this.scrollDirection == 4) {
			offsetY = GameConfig.offsetC;
		}
		
		for(int upper = splitIndex; upper < this.layers.size(); ++upper) {
			if((layer = (Hotspot)this.layers.get(upper)).type != 0 && !this.showHiddenLayers) {
				continue;
			}
			
			layer.draw(g, this.scrollX + offsetX, this.scrollY + offsetY);
		}
		
	}
	
	/**
	 * Always false unless GameConfig.flagB is set.
	 */
	public final boolean checkCollision(int x, int y, int width, int height) {
		return GameConfig.flagB?this.cellLayer.isBlocked(x, y, width, height):false;
	}
	
	public final int sampleCell(String name, int x, int y, int width, int height) {
		RectLayer rectLayer;
		// The named layer must be a RectLayer; the cast fails for other layer kinds such as the
		// cell or tile layers.
		return (rectLayer = (RectLayer)this.getLayer(name)).sample(x, y, width, height);
	}
}
