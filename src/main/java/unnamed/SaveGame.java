/*
 * The game state is packed into one byte array with a DataOutputStream and written to the store as
 * a single record, and the same fields are read back in the same order. Each array or Vector table
 * goes through a helper pair that writes a length prefix followed by the elements, so the reader
 * rebuilds arrays from the stored sizes rather than from the current ones. Because the fields are
 * read strictly in sequence, adding, removing or reordering a field has to be done identically in
 * save and load, and a record written in the old layout will be misread. Both methods catch every
 * exception and only print it.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

/**
 * The save game: one record in the record store GameConfig.playerName holding everything the game
 * keeps (story progress, map and entry, party, stats, bag, equipment, skills, talents, stars,
 * opened chests and bought features).
 */
public final class SaveGame {
    /**
     * The canvas whose fields are saved and restored; the no-argument constructor leaves this
     * null, and both save and load read through it.
     */
    private GameCanvas3 game;

    public SaveGame() {
    }

    public SaveGame(GameCanvas3 game) {
        this.game = game;
    }

    /** True when the store holds a save. */
    public static boolean hasSave() {
        boolean flag = false;
        try {
            // Passing true creates the store if it does not exist yet, so a missing store and an
            // empty one both report no save; any exception also leaves the result false.
            RecordStore store = RecordStore.openRecordStore(GameConfig.playerName, true);
            if (store.getNumRecords() > 0) {
                flag = true;
            }
            store.closeRecordStore();
        } catch (Exception e) {
        }
        return flag;
    }

    public final void save() {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            // The writes from here to the end of the method must stay in the same order as the
            // reads in load.
            dos.writeInt(StoryProgress.value);
            dos.writeInt(this.game.world.mapId);
            dos.writeInt(this.game.world.variant);
            dos.writeInt(this.game.party.firstHero);
            dos.writeInt(this.game.party.secondHero);
            dos.writeInt(this.game.party.thirdHero);
            dos.writeBoolean(this.game.hasMotorbike);
            dos.writeBoolean(this.game.canOpenAllChests);
            dos.writeBoolean(this.game.doubleExp);
            dos.writeBoolean(this.game.levelCapBroken);
            dos.writeInt(this.game.purchasePoints);
            dos.writeBoolean(this.game.skillMode);
            dos.writeBoolean(this.game.gameStarted);
            writeBools(dos, this.game.shownFlags);
            dos.writeInt(PlayerStats.currentIndex);
            dos.writeInt(PlayerStats.levelCap);
            dos.writeInt(PlayerStats.maxLevelCap);
            // statArrays fixes the order of the per-hero int tables, and each table is written
            // with its own length prefix.
            int[][] stats = statArrays();
            for (int i = 0; i < stats.length; i++) {
                writeInts(dos, stats[i]);
            }
            writeBools(dos, PlayerStats.isUnlocked);
            writeBools(dos, PlayerStats.isActive);
            writeBools(dos, PlayerStats.isFinished);
            writeBools(dos, PlayerStats.isLearned);
            writeVectors(dos, SkillBook.typeOneSkills);
            writeVectors(dos, SkillBook.typeTwoSkills);
            writeVectors(dos, SkillBook.typeThreeSkills);
            // skillLevels is a jagged table, so its row count is written first and then each row
            // with its own length.
            dos.writeInt(SkillBook.skillLevels.length);
            for (int i = 0; i < SkillBook.skillLevels.length; i++) {
                writeInts(dos, SkillBook.skillLevels[i]);
            }
            writeVectors(dos, EventLog.entries);
            // The number of skillStates groups comes first, then each group as a Vector array.
            dos.writeInt(SkillTable2.skillStates.length);
            for (int i = 0; i < SkillTable2.skillStates.length; i++) {
                writeVectors(dos, SkillTable2.skillStates[i]);
            }
            dos.writeInt(EquipTable.equipSlots.length);
            for (int i = 0; i < EquipTable.equipSlots.length; i++) {
                writeInts(dos, EquipTable.equipSlots[i]);
            }
            // Five jagged boolean tables, each saved as its row count followed by every
            // length-prefixed row.
            boolean[][][] stars = {SkillProgress.learnedOne, SkillProgress.learnedTwo, SkillProgress.learnedThree, SkillProgress.learnedFour, SkillProgress.learnedFive};
            for (int k = 0; k < stars.length; k++) {
                dos.writeInt(stars[k].length);
                for (int i = 0; i < stars[k].length; i++) {
                    writeBools(dos, stars[k][i]);
                }
            }
            byte[] data = baos.toByteArray();
            dos.close();
            // The store is opened only after the whole byte array has been built, so an exception
            // during serialisation leaves the stored record as it was.
            RecordStore store = RecordStore.openRecordStore(GameConfig.playerName, true);
            try {
                // one record: the first save adds id 1, later saves overwrite it
                if (store.getNumRecords() == 0) {
                    store.addRecord(data, 0, data.length);
                } else {
                    store.setRecord(1, data, 0, data.length);
                }
            } finally {
                // The finally block closes the store even when addRecord or setRecord throws.
                store.closeRecordStore();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the game's data with the save: the canvas's mapId/variant name the map to build.
     * The tables are reset first, so a missing save leaves a new game.
     */
    public final void load() {
        // Defaults are loaded first, so an empty store or a read that stops partway leaves every
        // field not yet read at its new-game value.
        this.game.newGameData();
        try {
            RecordStore store = RecordStore.openRecordStore(GameConfig.playerName, true);
            if (store.getNumRecords() == 0) {
                store.closeRecordStore();
                return;
            }
            // Record id 1 is the record save wrote, since the first record added to a new store
            // gets id 1.
            byte[] data = store.getRecord(1);
            store.closeRecordStore();
            DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data));
            StoryProgress.value = dis.readInt();
            // The map ids are stored on the canvas, not on the world, so the map itself is built
            // later from them.
            this.game.mapId = dis.readInt();
            this.game.variant = dis.readInt();
            // A negative id, which save writes for an empty slot, clears that slot; any other id
            // loads that hero and its sprite.
            int[] heroes = {dis.readInt(), dis.readInt(), dis.readInt()};
            for (int i = 0; i < 3; i++) {
                if (heroes[i] >= 0) {
                    this.game.party.setMember(i, heroes[i]);
                } else {
                    this.game.party.removeMember(i);
                }
            }
            this.game.hasMotorbike = dis.readBoolean();
            this.game.canOpenAllChests = dis.readBoolean();
            this.game.doubleExp = dis.readBoolean();
            this.game.levelCapBroken = dis.readBoolean();
            this.game.purchasePoints = dis.readInt();
            this.game.skillMode = dis.readBoolean();
            this.game.gameStarted = dis.readBoolean();
            this.game.shownFlags = readBools(dis);
            PlayerStats.currentIndex = dis.readInt();
            PlayerStats.levelCap = dis.readInt();
            PlayerStats.maxLevelCap = dis.readInt();
            int[][] stats = statArrays();
            for (int i = 0; i < stats.length; i++) {
                int[] values = readInts(dis);
                // The values are copied into the existing PlayerStats arrays instead of replacing
                // them, so any other references to those arrays see the loaded values; a saved
                // table longer than the current array makes arraycopy throw, and that ends the
                // load.
                System.arraycopy(values, 0, stats[i], 0, values.length);
            }
            PlayerStats.isUnlocked = readBools(dis);
            PlayerStats.isActive = readBools(dis);
            PlayerStats.isFinished = readBools(dis);
            PlayerStats.isLearned = readBools(dis);
            // readVectors refills the existing Vectors in place.
            readVectors(dis, SkillBook.typeOneSkills);
            readVectors(dis, SkillBook.typeTwoSkills);
            readVectors(dis, SkillBook.typeThreeSkills);
            // skillLevels and equipSlots are replaced with new arrays sized from the stream.
            SkillBook.skillLevels = new int[dis.readInt()][];
            for (int i = 0; i < SkillBook.skillLevels.length; i++) {
                SkillBook.skillLevels[i] = readInts(dis);
            }
            readVectors(dis, EventLog.entries);
            int n = dis.readInt();
            for (int i = 0; i < n; i++) {
                // Stored groups are placed into the existing skillStates entries by index.
                readVectors(dis, SkillTable2.skillStates[i]);
            }
            EquipTable.equipSlots = new int[dis.readInt()][];
            for (int i = 0; i < EquipTable.equipSlots.length; i++) {
                EquipTable.equipSlots[i] = readInts(dis);
            }
            // The star tables are rebuilt in full and only assigned once all five have been read.
            boolean[][][] stars = new boolean[5][][];
            for (int k = 0; k < stars.length; k++) {
                stars[k] = new boolean[dis.readInt()][];
                for (int i = 0; i < stars[k].length; i++) {
                    stars[k][i] = readBools(dis);
                }
            }
            SkillProgress.learnedOne = stars[0];
            SkillProgress.learnedTwo = stars[1];
            SkillProgress.learnedThree = stars[2];
            SkillProgress.learnedFour = stars[3];
            SkillProgress.learnedFive = stars[4];
            dis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** PlayerStats' per-hero int tables, in save order. */
    private static int[][] statArrays() {
        // The position of each table in this array is part of the save layout, and both save and
        // load use this one list.
        return new int[][]{PlayerStats.level, PlayerStats.exp, PlayerStats.expNeeded, PlayerStats.hp, PlayerStats.baseHp, PlayerStats.mp, PlayerStats.baseMp,
            PlayerStats.baseAttack, PlayerStats.baseDefense, PlayerStats.strength, PlayerStats.constitution, PlayerStats.vitality, PlayerStats.intellect, PlayerStats.wisdom,
            PlayerStats.hitRate, PlayerStats.dodgeRate, PlayerStats.critRate, PlayerStats.critDamage, PlayerStats.blockRate,
            PlayerStats.bonusTotal, PlayerStats.attackModifier, PlayerStats.defenseModifier,
            PlayerStats.hpPercentBonus, PlayerStats.mpPercentBonus, PlayerStats.attackPercentBonus, PlayerStats.defensePercentBonus, PlayerStats.hitRateBonus,
            PlayerStats.dodgeRateBonus, PlayerStats.critRateBonus, PlayerStats.critDamageBonus, PlayerStats.blockRateBonus};
    }

    /**
     * Example: {5, 7} is written as the three ints 2, 5, 7, each as four big-endian bytes.
     */
    private static void writeInts(DataOutputStream dos, int[] values) throws IOException {
        dos.writeInt(values.length);
        for (int i = 0; i < values.length; i++) {
            dos.writeInt(values[i]);
        }
    }

    /**
     * Reads the length prefix first, then exactly that many ints, returning a new array of that
     * size.
     */
    private static int[] readInts(DataInputStream dis) throws IOException {
        int[] values = new int[dis.readInt()];
        for (int i = 0; i < values.length; i++) {
            values[i] = dis.readInt();
        }
        return values;
    }

    /**
     * Same layout as writeInts, with one byte per boolean after the int length.
     */
    private static void writeBools(DataOutputStream dos, boolean[] values) throws IOException {
        dos.writeInt(values.length);
        for (int i = 0; i < values.length; i++) {
            dos.writeBoolean(values[i]);
        }
    }

    private static boolean[] readBools(DataInputStream dis) throws IOException {
        boolean[] values = new boolean[dis.readInt()];
        for (int i = 0; i < values.length; i++) {
            values[i] = dis.readBoolean();
        }
        return values;
    }

    /** Vectors of strings, each written as its size and its elements. */
    private static void writeVectors(DataOutputStream dos, Vector[] lists) throws IOException {
        // Each element is stored through toString and writeUTF, so it reads back as a String
        // whatever type it had when saved.
        dos.writeInt(lists.length);
        for (int i = 0; i < lists.length; i++) {
            dos.writeInt(lists[i].size());
            for (int j = 0; j < lists[i].size(); j++) {
                dos.writeUTF(lists[i].elementAt(j).toString());
            }
        }
    }

    /**
     * Only the first n Vectors, n taken from the stream, are cleared and refilled; lists must have
     * at least n entries, and any Vectors past n keep their contents.
     */
    private static void readVectors(DataInputStream dis, Vector[] lists) throws IOException {
        int n = dis.readInt();
        for (int i = 0; i < n; i++) {
            lists[i].removeAllElements();
            int size = dis.readInt();
            for (int j = 0; j < size; j++) {
                lists[i].addElement(dis.readUTF());
            }
        }
    }
}
